package com.ixrevan.sns.internal.features.data.model.common

/**
 * Localized country names the screens show, by country code.
 */
object CountryNames {

    @Volatile
    var names: Map<String, String> = emptyMap()
        private set

    /** A config is usable for display when each of its countries has a name. */
    fun isValid(config: ConfigResult): Boolean =
        config.countries.all { !config.localization[it].isNullOrBlank() }

    fun updateNames(localization: Map<String, String>) {
        names = localization
    }

    /** The name of [code] in [names], or the code itself where it has none. */
    fun getCountryName(code: String?, names: Map<String, String>): String = names[code] ?: code.orEmpty()
}
