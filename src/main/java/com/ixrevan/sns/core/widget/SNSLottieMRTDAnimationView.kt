/*
 * An animation view whose background is a gradient drawable resource recolored with the theme's
 * neutral background color. When the theme has no such color, the library's neutral background
 * color resource is used.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.airbnb.lottie.LottieAnimationView
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.helper.getThemeColor
import com.ixrevan.sns.core.theme.SNSColorElement

class SNSLottieMRTDAnimationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(
    context,
    attrs,
    defStyleAttr
) {

    init {
        val bgColor = getThemeColor(SNSColorElement.BACKGROUND_NEUTRAL)
            ?: ContextCompat.getColor(context, R.color.sns_backgroundNeutral)
        // If the resource is not a GradientDrawable, the safe cast yields null and the view's
        // background is cleared.
        setBackground((ContextCompat.getDrawable(context, R.drawable.sns_bg_mrtd_animation) as? GradientDrawable)?.apply {
            setColor(bgColor)
        })
    }


}
