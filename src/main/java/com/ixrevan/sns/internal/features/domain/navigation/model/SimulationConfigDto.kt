package com.ixrevan.sns.internal.features.domain.navigation.model

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.features.data.model.common.Loading
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.ff.model.FeatureFlagModel

/**
 * One snapshot of the dynamic data: applicant, config, strings and feature flags, each with its
 * load state; visible when the config can be shown.
 */
data class SimulationConfigDto(
    val applicant: ApiResponse<Applicant>,
    val config: ApiResponse<ConfigResult>,
    val strings: ApiResponse<LocalizedStrings?>,
    val ff: ApiResponse<Map<String, FeatureFlagModel>>,
    val visible: Boolean,
) {
    /** A snapshot is stale while the applicant or the config has not loaded even once. */
    fun isStale(): Boolean = applicant is Loading || config is Loading
}
