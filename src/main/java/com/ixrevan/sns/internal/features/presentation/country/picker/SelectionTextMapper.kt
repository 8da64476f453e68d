/*
 * Turns each selection count into a localized label: zero or less uses selectNothing, and anything
 * higher uses selectMultiple, so a count of 3 gives the text with {count} replaced by "3".
 */
package com.ixrevan.sns.internal.features.presentation.country.picker

import kotlinx.coroutines.flow.FlowCollector

/** Translates selected-count values into localized text. */
internal class SelectionTextMapper(
    private val downstream: FlowCollector<String?>,
    private val dialog: CountryPickerDialog
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        val literals = dialog.loadLocalizedStrings()
        val text = if (value <= 0) {
            literals?.getString("sns_countries_action_selectNothing")
        } else {
            literals?.getString("sns_countries_action_selectMultiple")?.replace("{count}", value.toString())
        }
        // If the localized strings are unavailable, text is null and the null is still emitted.
        downstream.emit(text)
    }
}
