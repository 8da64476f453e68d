/*
 * A switch wrapped in a Material theme overlay for the given style. Its minimum width follows the
 * track drawable's intrinsic width. Its track is tinted from the SDK theme: the weak content color
 * when unchecked and the field tint when checked.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.Keep
import androidx.annotation.StyleRes
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.theme.overlay.MaterialThemeOverlay
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.helper.getThemeColor
import com.ixrevan.sns.core.theme.SNSColorElement

 @Keep
 class SNSSwitch @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.sns_SwitchStyle,
    @StyleRes defStyleRes: Int = R.style.Widget_SNSSwitch,
) : SwitchCompat(
    MaterialThemeOverlay.wrap(context, attributeSet, defStyleAttr, defStyleRes),
    attributeSet,
    defStyleAttr,
) {
    init {
        // Without enforced width, the minimum width can follow the track drawable instead. The
        // setter is appcompat 1.5+; the appcompat linked here lacks it, so it is called by name.
        runCatching { SwitchCompat::class.java.getMethod("setEnforceSwitchWidth", Boolean::class.java).invoke(this, false) }

        // With no track drawable, the style's minimum width stays in place.
        val trackDrawableIntrinsicWidth = trackDrawable?.intrinsicWidth
        if (trackDrawableIntrinsicWidth != null) {
            switchMinWidth = trackDrawableIntrinsicWidth
        }

        // Only the track is tinted, so the thumb keeps its style tint; with no field tint, both
        // states use the weak color.
        getThemeColor(SNSColorElement.CONTENT_WEAK)?.let { trackColorOff ->
            val trackColorOn: Int = getThemeColor(SNSColorElement.FIELD_TINT) ?: trackColorOff

            val checkBoxColorStateList = ColorStateList(
                arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)),
                intArrayOf(trackColorOff, trackColorOn)
            )

            trackTintList = checkBoxColorStateList
        }

    }

}
