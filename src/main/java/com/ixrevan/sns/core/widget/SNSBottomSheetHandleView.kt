package com.ixrevan.sns.core.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import com.ixrevan.sns.R

/** The grip at the top of a bottom sheet: a short rounded bar. */
@Keep
class SNSBottomSheetHandleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {
    init {
        background = GradientDrawable().apply {
            cornerRadius = 2 * resources.displayMetrics.density
            setColor(ContextCompat.getColor(context, R.color.sns_contentWeak))
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val density = resources.displayMetrics.density
        setMeasuredDimension((36 * density).toInt(), (4 * density).toInt())
    }
}
