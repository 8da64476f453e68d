package com.ixrevan.sns.internal.features.data.model.common

import com.ixrevan.sns.internal.features.data.model.common.remote.MsdkInitResponse

/**
 * The session config from the init call: applicant and level, the countries offered and their
 * localized names (country code to name).
 */
data class ConfigResult(
    val applicantId: String,
    val levelName: String?,
    val countries: List<String>,
    val localization: Map<String, String>,
) {
    companion object {
        fun from(response: MsdkInitResponse) = ConfigResult(
            applicantId = response.applicantId,
            levelName = response.levelName,
            countries = response.countries,
            localization = response.countryNames,
        )
    }
}
