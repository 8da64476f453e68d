package com.ixrevan.sns.core.presentation.helper

import android.content.res.ColorStateList
import android.view.View
import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.core.theme.SNSMetricElement
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.presentation.theme.SNSCustomizationThemeImpl
import com.ixrevan.sns.internal.core.presentation.theme.SizeMetric

/** Kotlin's way to ThemeTextHelper.getThemeColor: the theme's colour for this view's mode. */
fun View.getThemeColor(element: SNSColorElement): Int? = ThemeTextHelper.getThemeColor(this, element)

/** Colours and metrics of the host's theme, when it is one the SDK reads. */
object ColorStateHelper {

    @JvmStatic
    fun currentTheme(): SNSCustomizationThemeImpl? = SdkHolder.customization?.theme as? SNSCustomizationThemeImpl

    /** The theme, for Java callers that only ask whether one is set. */
    @JvmStatic
    fun getColorStateHelper(): SNSCustomizationThemeImpl? = currentTheme()

    fun getColor(theme: SNSCustomizationThemeImpl, element: SNSColorElement, isDark: Boolean): Number? =
        theme.colors?.get(element.value)?.let { if (isDark) it.dark else it.light }

    fun getMetric(theme: SNSCustomizationThemeImpl, element: SNSMetricElement): Number? =
        (theme.metrics?.get(element.value) as? SizeMetric)?.value

    /**
     * The state list for [element] in the current mode; with no element or no colour for it the
     * given [fallback] stays.
     */
    @JvmStatic
    fun getColorStateList(isDark: Boolean, element: SNSColorElement?, fallback: ColorStateList): ColorStateList {
        val color = element?.let { e -> currentTheme()?.let { getColor(it, e, isDark) } } ?: return fallback
        return ColorStateList.valueOf(color.toInt())
    }
}
