package com.ixrevan.sns.internal.features.presentation.country.picker

import com.ixrevan.sns.internal.features.presentation.country.CountryItem

/** Hears the country picked in single-select mode, and the dialog closing. */
interface OnCountrySelectedListener {
    fun onItemSelected(item: CountryItem)

    fun onDismiss() {}
}

/** Hears the countries chosen in multi-select mode, and the dialog closing. */
interface OnCountriesSelectedListener {
    fun onItemsSelected(items: List<CountryItem>)

    fun onDismiss() {}
}

/** How the picker behaves: several countries with checkboxes, or one country per tap. */
class PickerConfig(@JvmField val multiSelect: Boolean)
