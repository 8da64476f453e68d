package com.ixrevan.sns.internal.core.common

import java.util.regex.Pattern

object UrlPatterns {
    /** Markup of a whole page (a document, its head or body, block elements) rather than inline text styling. */
    @JvmField
    val HTML_PATTERN: Pattern = Pattern.compile("<(!doctype|html|head|body|div|table|p)[\\s>]", Pattern.CASE_INSENSITIVE)
}
