package com.ixrevan.sns.core.widget.applicantData

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.ixrevan.sns.internal.core.common.ClickableHelper

/**
 * The row of a form: a label (with an optional icon, clickable where the title is), the field's
 * own input, an example and the error under it. Subclasses put their input into [content].
 */
abstract class SNSApplicantDataBaseFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    val labelView = TextView(context)
    protected val content = LinearLayout(context).apply { orientation = VERTICAL }
    val exampleView = TextView(context)
    val errorView = TextView(context).apply { setTextColor(Color.rgb(0xC6, 0x28, 0x28)) }

    init {
        orientation = VERTICAL
        val pad = (8 * resources.displayMetrics.density).toInt()
        setPadding(pad * 2, pad, pad * 2, pad)
        addView(labelView)
        addView(content)
        addView(exampleView)
        addView(errorView)
        exampleView.visibility = GONE
        errorView.visibility = GONE
    }

    /** The text input of the row, where it has one. */
    open val editText: EditText? get() = null

    /** The part of the row that takes input. */
    open val inputLayout: View? get() = editText

    /** Called with the new text each time the input's text changes. */
    var textChangedCallback: ((String) -> Unit)? = null

    /** A tap on a link in the label goes here. */
    var onLinkClicked: ((String) -> Unit)? = null
        set(value) {
            field = value
            ClickableHelper.setOnLinkClick(labelView, value)
        }

    /** A tap on the label; null makes it plain text again. */
    var onTitleClickCallback: (() -> Unit)? = null
        set(value) {
            field = value
            labelView.setOnClickListener(value?.let { { _: View -> it() } })
            labelView.isClickable = value != null
        }

    var label: CharSequence?
        get() = labelView.text
        set(value) {
            labelView.text = value
            labelView.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }

    var example: CharSequence?
        get() = exampleView.text
        set(value) {
            exampleView.text = value
            exampleView.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }

    var error: CharSequence?
        get() = errorView.text?.takeIf { errorView.visibility == VISIBLE }
        set(value) {
            errorView.text = value
            errorView.visibility = if (value.isNullOrEmpty()) GONE else VISIBLE
        }

    var hint: String?
        get() = editText?.hint?.toString()
        set(value) {
            editText?.hint = value
        }

    fun setTitleIcon(icon: Drawable?) = labelView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        inputLayout?.isEnabled = enabled
    }

    /** Back to an empty row, before another field is bound to it. */
    open fun reset() {
        textChangedCallback = null
        onTitleClickCallback = null
        label = null
        example = null
        error = null
        setTitleIcon(null)
    }

    /** Reports the text of [input] to [textChangedCallback] as it changes. */
    protected fun watch(input: TextView) = input.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
        override fun afterTextChanged(s: Editable?) {
            onTextChanged(s?.toString().orEmpty())
        }
    })

    /** An edit takes the error away until the field is checked again. */
    protected open fun onTextChanged(text: String) {
        error = null
        textChangedCallback?.invoke(text)
    }
}
