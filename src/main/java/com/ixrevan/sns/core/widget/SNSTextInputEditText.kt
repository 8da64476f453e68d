package com.ixrevan.sns.core.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import androidx.annotation.Keep
import com.google.android.material.textfield.TextInputEditText
import com.ixrevan.sns.internal.features.data.model.common.remote.CountryCodeInfo

/**
 * The SDK's text input, inside an SNSTextInputLayout. With masks set ('#' stands for a digit),
 * what is typed is put into the first mask that holds all its digits.
 */
@Keep
class SNSTextInputEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle,
) : TextInputEditText(context, attrs, defStyleAttr) {

    private var masks: List<String> = emptyList()
    private var formatting = false

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                if (formatting || masks.isEmpty() || s == null) return
                val digits = s.count { it.isDigit() }
                val mask = masks.firstOrNull { m -> m.count { it == '#' } >= digits } ?: masks.last()
                val masked = CountryCodeInfo.applyMask(mask, s.toString())
                if (masked != s.toString()) {
                    formatting = true
                    s.replace(0, s.length, masked)
                    formatting = false
                }
            }
        })
    }

    fun setMasksString(masks: List<String>) {
        this.masks = masks
    }
}
