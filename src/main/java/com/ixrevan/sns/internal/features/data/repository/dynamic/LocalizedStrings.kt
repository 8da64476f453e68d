package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.log.tag

data class LocalizedStrings(
    val agreements: List<String>?,
    val strings: Map<String, String>,
    /** The agreements as the server lists them, one per country (the consent step's choice). */
    val countries: List<com.ixrevan.sns.internal.features.data.model.common.remote.RemoteCountryItem>? = null,
) {
    constructor(): this(null, emptyMap())

    fun firstOf(vararg keys: String): String {
        // First key that resolves wins; an empty string when none does.
        return keys.firstNotNullOfOrNull {
            localized(it)
        } ?: ""
    }

    fun localized(key: String): String? {
        // With the core flag on and a keys source containing "keys" in any case, the key itself is
        // returned without lookup.
        return if (!(FeatureFlags.core.isEnabled() &&
                FeatureFlags.core.config().keysSource.contains("keys", ignoreCase = true))
        ) {
            strings[key] ?: run {
                SnsLog.logger.d(tag(), "DataRepository: $key is not found")
                // A missing key falls back to the key itself only while the core flag is on.
                if (FeatureFlags.core.isEnabled()) {
                    key
                } else {
                    null
                }
            }
        } else {
            key
        }
    }

    /** The names the screens look strings up by; all resolve like localized. */
    fun getString(key: String): String? = localized(key)

    operator fun get(key: String): String? = localized(key)

    fun getText(key: String): String? = localized(key)

    override fun hashCode(): Int {
        // Uses the same two fields the data-class equals compares, so equal instances hash
        // equally.
        return strings.hashCode() * 31 + (agreements?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Strings(strings=$strings, agreements=$agreements)"
    }
}

/** The session strings, as the geo view model names them. */
typealias DynamicStrings = LocalizedStrings
