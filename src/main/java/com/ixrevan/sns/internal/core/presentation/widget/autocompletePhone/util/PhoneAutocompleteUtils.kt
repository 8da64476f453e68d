package com.ixrevan.sns.internal.core.presentation.widget.autocompletePhone.util

object PhoneAutocompleteUtils {
    /**
     * Whether [input] is a whole number as the phone field writes it: "+" and 7 to 15 digits, with
     * spaces, dashes or brackets between them.
     */
    @JvmStatic
    fun isAutocompleteInput(input: String): Boolean {
        val text = input.trim()
        if (!text.startsWith("+") || text.drop(1).any { !it.isDigit() && it !in " -()" }) return false
        return text.count { it.isDigit() } in 7..15
    }
}
