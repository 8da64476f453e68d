/*
 * A linear progress indicator that takes its progress tint from the SDK customization theme. It
 * picks the dark or light variant to match the current configuration.
 */
package com.ixrevan.sns.core.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.annotation.AttrRes
import androidx.annotation.Keep
import com.google.android.material.R
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.common.isDarkMode
import com.ixrevan.sns.internal.core.presentation.theme.SNSCustomizationThemeImpl

@Keep
class SNSHorizontalProgressBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = R.attr.linearProgressIndicatorStyle
) : LinearProgressIndicator(context, attrs, defStyleAttr) {

    init {
        val element = SNSColorElement.PROGRESS_BAR_TINT
        // The tint is applied only when the customization theme is the implementation type and has
        // a color for the progress bar element; otherwise the style's tint stays.
        val theme = SdkHolder.customization?.theme as? SNSCustomizationThemeImpl
        if (theme != null) {
            val isDarkMode = resources.configuration.isDarkMode
            // For an entry present in the theme, dark mode selects its dark value and light mode
            // its light value; either can be null, which skips the tint.
            val color = theme.colors?.get(element.value)?.let { if (isDarkMode) it.dark else it.light }
            if (color != null) {
                progressTintList = ColorStateList.valueOf(color.toInt())
            }
        }
    }

}
