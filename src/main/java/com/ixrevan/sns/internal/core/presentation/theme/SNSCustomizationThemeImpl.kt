package com.ixrevan.sns.internal.core.presentation.theme

import android.graphics.Typeface
import com.ixrevan.sns.core.theme.SNSCustomizationTheme

/** A colour for light and for dark mode; a null side leaves that mode's resource colour. */
class ThemeColorPair(@JvmField val light: Int?, @JvmField val dark: Int? = light)

/** A text role's typeface and size (sp). */
class TypographyStyle(@JvmField val typeface: Typeface?, @JvmField val textSize: Float)

/** A theme metric: a size or an alignment. */
sealed class ThemeMetric

class SizeMetric(val value: Float) : ThemeMetric()

/** One of SNSThemeMetric.TextAlignment's values. */
class TextAlignmentMetric(@JvmField val value: String) : ThemeMetric()

/**
 * The theme the SDK reads: colours keyed by SNSColorElement.value, typography by
 * SNSTypographyElement.value, metrics by SNSMetricElement.value. Missing keys keep the SDK's
 * resources.
 */
class SNSCustomizationThemeImpl(
    @JvmField val colors: Map<String, ThemeColorPair>? = null,
    @JvmField val typographyStyles: Map<String, TypographyStyle>? = null,
    @JvmField val metrics: Map<String, ThemeMetric>? = null,
) : SNSCustomizationTheme
