package com.ixrevan.sns.internal.features.data.model.common.remote

import kotlinx.serialization.Serializable

/** Lower and upper bound of a rule. */
class RuleBounds(@JvmField val min: Double, @JvmField val max: Double)

/**
 * A country's phone numbering: its name, dial code ("+44") and the mask of a full number, where
 * '#' stands for one digit ("+## #### ######").
 */
@Serializable
data class CountryCodeInfo(
    @JvmField val name: String = "",
    @JvmField val dialCode: String? = null,
    @JvmField val mask: String? = null,
) {
    companion object {
        /** Puts the digits of [text] into the '#' places of [pattern]; stops where the digits run out. */
        @JvmStatic
        fun applyMask(pattern: String, text: String): String {
            val digits = text.filter { it.isDigit() }
            if (digits.isEmpty()) return ""
            val out = StringBuilder()
            var next = 0
            for (c in pattern) {
                if (next == digits.length) break
                if (c == '#') out.append(digits[next++]) else out.append(c)
            }
            return out.toString()
        }
    }
}

object PhoneNumberHelperCompanion {
    /**
     * The number in international form: "+" and its digits. A number typed without "+" gets the
     * dial [code] in front; a blank number gives "".
     */
    @JvmStatic
    fun buildPhoneNumber(code: String?, number: String): String {
        val digits = number.filter { it.isDigit() }
        if (digits.isEmpty()) return ""
        if (number.trimStart().startsWith("+") || code == null) return "+$digits"
        return "+" + code.filter { it.isDigit() } + digits
    }
}
