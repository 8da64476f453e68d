package com.ixrevan.sns.internal.features.presentation.result

import com.ixrevan.sns.internal.core.analytics.Screen

/** How a step ended, for the result the host is shown: the kind, the screen it ended on and the step. */
internal class FinishResultInfo(
    val type: SNSFinishResultType,
    val screen: Screen,
    val stepName: String,
    val message: String?,
)

internal enum class SNSFinishResultType { SUBMITTED }
