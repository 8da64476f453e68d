package com.ixrevan.sns.core.widget

import android.widget.TextView
import com.ixrevan.sns.internal.features.data.model.common.remote.CountryCodeInfo

/**
 * Reads a phone number as it is typed into [input]: the country its dial code names (the
 * longest that matches; before one is typed, the default country), that country's mask, and
 * whether the number fills the mask.
 */
class PhoneKit(
    private val input: TextView,
    private val countries: Map<String, CountryCodeInfo>,
    private val defaultCountry: String?,
) {
    class Country(val code: String, val info: CountryCodeInfo)
    class Mask(val pattern: String)

    private val digits get() = input.text.toString().filter { it.isDigit() }

    val country: Country?
        get() {
            val typed = digits
            val match = countries.entries
                .filter { (_, info) -> info.dialCode?.filter { it.isDigit() }?.let { it.isNotEmpty() && typed.startsWith(it) } == true }
                .maxByOrNull { it.value.dialCode!!.length }
                ?: countries.entries.firstOrNull { it.key == defaultCountry }
            return match?.let { Country(it.key, it.value) }
        }

    val mask: Mask? get() = country?.info?.masks?.firstOrNull()?.let { Mask(it) }

    /** A number with a mask fills it; one without a country's mask has 7 to 15 digits. */
    val isValid: Boolean
        get() = mask?.let { m -> digits.length == m.pattern.count { it == '#' } } ?: (digits.length in 7..15)
}
