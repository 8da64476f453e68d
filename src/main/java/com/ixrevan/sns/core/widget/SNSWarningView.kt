/*
 * Lays out one horizontal, vertically centred row: an ImageView, then a TextView that takes all
 * the remaining width through weight 1 with width 0. Callers fill it through setIconStart and
 * setSubtitle, and each hands its value straight to its child.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Keep

/** A warning line: an icon at the start and its text. */
@Keep
class SNSWarningView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val icon = ImageView(context)
    private val subtitle = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(icon)
        // The 8dp start margin is turned into pixels by the screen density, so at density 2.0 the
        // gap is 16 px.
        addView(subtitle, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = (8 * resources.displayMetrics.density).toInt() })
    }

    fun setSubtitle(text: CharSequence?) {
        subtitle.text = text
    }

    fun setIconStart(drawable: Drawable?) {
        icon.setImageDrawable(drawable)
    }
}
