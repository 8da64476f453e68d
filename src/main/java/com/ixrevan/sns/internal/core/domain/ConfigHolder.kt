package com.ixrevan.sns.internal.core.domain

import com.ixrevan.sns.internal.features.data.repository.extensions.ApplicantExtensions
import android.content.Context
import com.ixrevan.sns.internal.core.common.SdkHolder
import kotlinx.coroutines.flow.MutableStateFlow

/** The session's current strings, which the intro's texts are localized with. */
class ConfigHolder(strings: Map<String, String>) : ApplicantExtensions {
    @JvmField
    val l10n = MutableStateFlow(strings)

    /** The text settings the screens read HTML texts with. */
    @JvmField
    val config = TextConfig(SdkHolder.container?.context)
}

/** How HTML texts are read: with the SDK's context, which the screens name context, textStyle or textOptions. */
class TextConfig(@JvmField val context: Context?) {
    @JvmField
    val textStyle = context

    @JvmField
    val textOptions = context
}
