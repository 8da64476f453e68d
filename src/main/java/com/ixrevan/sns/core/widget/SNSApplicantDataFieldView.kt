/*
 * A one-line text row: its input goes into the base view's content and to watch, and reset clears
 * the input's masks and filters after the base reset.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import com.ixrevan.sns.core.widget.applicantData.SNSApplicantDataBaseFieldView

/** A single-line text row. */
class SNSApplicantDataFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : SNSApplicantDataBaseFieldView(context, attrs, defStyleAttr, defStyleRes) {

    private val input = SNSTextInputEditText(context).apply { isSingleLine = true }

    init {
        content.addView(input)
        watch(input)
    }

    override val editText: EditText get() = input

    override fun reset() {
        super.reset()
        // An empty list leaves the input with no masks.
        input.setMasksString(emptyList())
        input.filters = arrayOf()
    }
}
