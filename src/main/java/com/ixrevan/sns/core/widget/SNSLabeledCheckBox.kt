/*
 * A compound view pairing a checkbox with a separate text label; tapping the label toggles the
 * box. Changes made through isChecked are flagged so they do not reach onCheckedChanged, which
 * fires only for toggles by the user or label. The link-click callback is handed to
 * ClickableHelper together with the label view. The box is tinted from the theme: weak content
 * color when unchecked, field tint when checked.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.TextViewCompat
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.helper.getThemeColor
import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.internal.core.common.ClickableHelper

@Keep
class SNSLabeledCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val checkBox: CheckBox
    private val textView: TextView

    var onCheckedChanged: ((Boolean) -> Unit)? = null
        set(value) {
            // Each assignment installs a new listener; while isUpdating is set, changes are
            // dropped. Assigning null still installs a listener that does nothing.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked -> if (!isUpdating) value?.invoke(isChecked) }
            field = value
        }
    var onLinkClicked: ((String) -> Unit)? = null
        set(value) {
            ClickableHelper.setOnLinkClick(textView, value)
            field = value
        }

    var text: CharSequence?
        get() = textView.text
        set(value) {
            textView.text = value
        }

    var isChecked: Boolean
        get() = checkBox.isChecked
        set(value) {
            // The checked-change listener runs synchronously inside the assignment, so the flag is
            // already set when it runs and the change is ignored.
            isUpdating = true
            checkBox.isChecked = value
            isUpdating = false
        }

    private var isUpdating: Boolean = false

    init {
        LayoutInflater.from(context).inflate(R.layout.sns_layout_labeled_checkbox, this, true)
        // The non-null assertions make a layout that lacks either view id fail during
        // construction.
        checkBox = findViewById<CheckBox>(R.id.sns_checkbox)!!
        textView = findViewById<TextView>(R.id.sns_checkbox_text)!!
        // A tap on the label toggles the box, which fires the checked-change listener just as
        // tapping the box does.
        textView.setOnClickListener { checkBox.toggle() }

        // Tinting needs the weak content color; a missing field tint falls back to it, so both
        // states then look the same.
        checkBox.getThemeColor(SNSColorElement.CONTENT_WEAK)?.let { buttonColorOff ->
            val buttonColorOn: Int = checkBox.getThemeColor(SNSColorElement.FIELD_TINT) ?: buttonColorOff

            val checkBoxColorStateList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                intArrayOf(buttonColorOff, buttonColorOn)
            )

            CompoundButtonCompat.setButtonTintList(checkBox, checkBoxColorStateList)
            TextViewCompat.setCompoundDrawableTintList(checkBox, checkBoxColorStateList)
        }

        // Sets the gap between the box drawable and any checkbox text to the small margin
        // dimension.
        checkBox.compoundDrawablePadding =
            resources.getDimensionPixelSize(R.dimen.sns_margin_small)
    }

}
