package com.ixrevan.sns.core.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatButton

/** The screen's second action, beside or below the main one. */
@Keep
class SNSSecondaryButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.borderlessButtonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {

    /** Draws a thin outline around the button (a cancel beside a progress), or none. */
    fun setDrawOutline(draw: Boolean) {
        background = if (draw) android.graphics.drawable.GradientDrawable().apply {
            setStroke((resources.displayMetrics.density).toInt().coerceAtLeast(1), currentTextColor)
            cornerRadius = 8 * resources.displayMetrics.density
        } else null
    }
}
