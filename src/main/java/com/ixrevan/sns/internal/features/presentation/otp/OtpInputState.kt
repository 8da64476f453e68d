package com.ixrevan.sns.internal.features.presentation.otp

import com.ixrevan.sns.core.presentation.base.BaseState

/** The code entry: the number of code cells, texts, the resend label and whether resending is open. */
internal data class OtpInputState(
    val codeLength: Int,
    val title: String?,
    val subtitle: String?,
    val resendText: String?,
    val error: String?,
    val resendEnabled: Boolean,
) : BaseState()
