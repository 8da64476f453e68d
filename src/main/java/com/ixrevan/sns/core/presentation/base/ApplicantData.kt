package com.ixrevan.sns.core.presentation.base

import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.domain.navigation.model.SimulationConfigDto

/** The session's data a screen builds its state from: applicant, config and strings as loaded so far. */
data class ApplicantData(
    val applicant: Applicant?,
    val config: ConfigResult?,
    val strings: LocalizedStrings?,
) {
    val localizedStrings: LocalizedStrings? get() = strings

    companion object {
        fun of(data: SimulationConfigDto) =
            ApplicantData(data.applicant.valueOrNull(), data.config.valueOrNull(), data.strings.valueOrNull())
    }
}
