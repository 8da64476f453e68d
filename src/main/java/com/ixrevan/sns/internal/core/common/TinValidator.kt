package com.ixrevan.sns.internal.core.common

/** What a local check makes of a value: it passes, it fails, or there is no rule to check it by. */
enum class ValidationResult { VALID, INVALID, UNKNOWN }

/**
 * Checks a tax id (TIN) against the format of its country: [formats] maps a country code to the
 * pattern its tax ids match. A country without a format is left to the server (UNKNOWN).
 */
class TinValidator(private val formats: Map<String, String>) {
    fun validate(value: String, country: String): ValidationResult {
        val format = formats[country] ?: return ValidationResult.UNKNOWN
        return if (Regex(format).matches(value.trim())) ValidationResult.VALID else ValidationResult.INVALID
    }
}
