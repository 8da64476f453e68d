package com.ixrevan.sns.internal.core.domain

import com.ixrevan.sns.internal.features.data.repository.extensions.ApplicantExtensions
import kotlinx.coroutines.flow.MutableStateFlow

/** The session's current strings, which the intro's texts are localized with. */
class ConfigHolder(strings: Map<String, String>) : ApplicantExtensions {
    @JvmField
    val l10n = MutableStateFlow(strings)
}
