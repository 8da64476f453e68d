package com.ixrevan.sns.internal.features.data.model.common.remote

/** Lower and upper bound of a rule. */
class RuleBounds(@JvmField val min: Double, @JvmField val max: Double)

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
