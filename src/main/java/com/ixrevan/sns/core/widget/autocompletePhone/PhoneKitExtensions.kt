package com.ixrevan.sns.core.widget.autocompletePhone

import android.widget.TextView
import com.ixrevan.sns.core.widget.PhoneKit
import com.ixrevan.sns.internal.features.data.model.common.remote.CountryCodeInfo

/** A phone kit reading this input. */
fun TextView.getPhoneKit(countries: Map<String, CountryCodeInfo>, defaultCountry: String?) =
    PhoneKit(this, countries, defaultCountry)
