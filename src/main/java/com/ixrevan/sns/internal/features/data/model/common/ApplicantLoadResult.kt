package com.ixrevan.sns.internal.features.data.model.common

import com.ixrevan.sns.internal.features.data.model.common.remote.response.StepSetting

/** POA step settings in domain form. */
data class ApplicantLoadResult(
    val proofOfResidence: StepSetting?,
    val viewComponents: Map<String, StepSetting>?,
)
