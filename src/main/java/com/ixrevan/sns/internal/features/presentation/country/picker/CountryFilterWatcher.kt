package com.ixrevan.sns.internal.features.presentation.country.picker

import android.text.Editable
import android.text.TextWatcher
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout

/** Filters the country list by the search text as it is typed; clears the field's error meanwhile. */
internal class CountryFilterWatcher(
    private val adapter: CountryAdapter,
    private val inputLayout: TextInputLayout,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        inputLayout.error = null
        adapter.filter.filter(s)
    }
}

/** The search field of the picker: an outlined box with a clear button. */
internal fun TextInputLayout.styleInputLayout() {
    boxBackgroundMode = TextInputLayout.BOX_BACKGROUND_OUTLINE
    endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
}

/** The country list: rows parted by dividers. */
internal fun RecyclerView.style() {
    addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
}
