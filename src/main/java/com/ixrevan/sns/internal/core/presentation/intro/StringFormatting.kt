package com.ixrevan.sns.internal.core.presentation.intro

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings

/** The string whose key is [format] filled with the first [count] of [args] (as "sns_data_%s_%s"). */
internal fun formatAndGetString(args: Array<String>, count: Int, format: String, strings: LocalizedStrings): String? =
    strings.localized(String.format(format, *args.copyOf(count)))
