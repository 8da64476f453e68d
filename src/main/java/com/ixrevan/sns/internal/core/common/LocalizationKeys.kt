package com.ixrevan.sns.internal.core.common

/**
 * Maps an Android locale key ("en_US", "pt-BR") to the language code the server's strings use.
 */
object LocalizationKeys {

    /** The language part, lower-case; null for a blank key so the server picks its default. */
    fun key(localeKey: String?): String? =
        localeKey?.substringBefore('_')?.substringBefore('-')?.lowercase()?.takeIf { it.isNotBlank() }
}
