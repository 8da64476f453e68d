/*
 * A checkbox whose context is wrapped in a Material theme overlay for the given style, then tinted
 * from the SDK theme. The weak content color is used when unchecked and the field tint when
 * checked.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.StyleRes
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.widget.CompoundButtonCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.helper.getThemeColor
import com.ixrevan.sns.core.theme.SNSColorElement

class SNSCheckBox @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.sns_CheckBoxStyle,
    @StyleRes defStyleRes: Int = R.style.Widget_SNSCheckBox
) : AppCompatCheckBox(MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, defStyleRes), attributeSet, defStyleAttr) {

    init {
        // Tinting happens only if the weak content color resolves; a missing field tint falls back
        // to it, so both states then share one color.
        getThemeColor(SNSColorElement.CONTENT_WEAK)?.let { buttonColorOff ->
            val buttonColorOn: Int = getThemeColor(SNSColorElement.FIELD_TINT) ?: buttonColorOff

            // State sets are matched in order: the first matches any state that is not checked,
            // the second the checked state.
            val checkBoxColorStateList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                intArrayOf(buttonColorOff, buttonColorOn)
            )

            CompoundButtonCompat.setButtonTintList(this, checkBoxColorStateList)
            // The compound drawables get the same two-state tint as the button.
            TextViewCompat.setCompoundDrawableTintList(this, checkBoxColorStateList)
        }
    }
}
