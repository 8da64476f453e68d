package com.ixrevan.sns.core.widget.autocompletePhone

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import com.ixrevan.sns.core.widget.SNSFlaggedInputLayout
import com.ixrevan.sns.core.widget.PhoneKit
import com.ixrevan.sns.internal.features.data.model.common.remote.CountryCodeInfo

/** A phone kit reading this input. */
fun TextView.getPhoneKit(countries: Map<String, CountryCodeInfo>, defaultCountry: String?) =
    PhoneKit(this, countries, defaultCountry)

/**
 * A phone kit on [layout]'s field: it starts with [initialValue], formats what is typed with the
 * mask of the country its dial code names (before one is typed, [currentCountry]'s) and tells
 * [onChanged] the digits and whether they fill the mask.
 */
fun getPhoneKit(
    layout: SNSFlaggedInputLayout,
    countries: Map<String, CountryCodeInfo>,
    currentCountry: String?,
    onChanged: (String?, Boolean) -> Unit,
    initialValue: CharSequence?,
): PhoneKit {
    val input = layout.editText!!
    val kit = input.getPhoneKit(countries, currentCountry)
    var formatting = false
    input.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            if (formatting || s == null) return
            kit.mask?.pattern?.let { CountryCodeInfo.applyMask(it, s.toString()) }?.takeIf { it.isNotEmpty() && it != s.toString() }?.let {
                formatting = true
                s.replace(0, s.length, it)
                formatting = false
            }
            onChanged(s.filter { it.isDigit() }.toString(), kit.isValid)
        }
    })
    if (!initialValue.isNullOrEmpty()) input.setText(initialValue)
    return kit
}
