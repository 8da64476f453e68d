package com.ixrevan.sns.core.presentation.helper;

import kotlin.jvm.internal.Intrinsics;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.core.theme.SNSCustomizationTheme;
import com.ixrevan.sns.core.theme.SNSJsonCustomization;
import com.ixrevan.sns.core.theme.SNSThemeMetric;
import com.ixrevan.sns.core.theme.SNSTypographyElement;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.core.presentation.theme.SNSCustomizationThemeImpl;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeColorPair;
import com.ixrevan.sns.internal.core.presentation.theme.TypographyStyle;

import java.util.Map;

/**
 * Applies the SDK-wide customization theme to text views. Each method reads the customization from
 * `SdkHolder`. Only a theme of type `SNSCustomizationThemeImpl` has any effect; when there is
 * none, the view keeps its styling. Typography styles and light/dark color pairs are looked up by
 * the element's string value. The color used is picked by the night-mode state of the view's own
 * resource configuration. `applyTypography` sets font, size, text color and link color.
 * `getThemeColor` returns one resolved color. `applyTextAlignment` maps an alignment string to
 * gravity. `applyTextColorStateList` delegates to `ColorStateHelper`.
 */
public abstract class ThemeTextHelper {

    public static final void applyTypography(TextView view, SNSTypographyElement snsTypographyElement, SNSColorElement snsColorElement) {
        ThemeColorPair themeColorPair;
        final Number number;
        final SNSJsonCustomization customization = SdkHolder.INSTANCE.getCustomization();
        SNSCustomizationTheme theme;
        if (customization != null) {
            theme = customization.getTheme();
        } else {
            theme = null;
        }
        // Any other `SNSCustomizationTheme` implementation is treated as having no theme, so
        // nothing below runs.
        if (!(theme instanceof SNSCustomizationThemeImpl)) {
            theme = null;
        }
        final SNSCustomizationThemeImpl themeImpl = (SNSCustomizationThemeImpl) theme;
        if (themeImpl != null) {
            final Map<String, TypographyStyle> typographyStyles = themeImpl.typographyStyles;
            if (typographyStyles != null) {
                // If no style exists for this element, the typeface and size are left as they are.
                // A style without a typeface changes only the size.
                final TypographyStyle typographyStyle = typographyStyles.get(snsTypographyElement.getValue());
                if (typographyStyle != null) {
                    final Typeface typeface = typographyStyle.typeface;
                    if (typeface != null) {
                        view.setTypeface(typeface);
                    }
                    // The single-argument `setTextSize` reads the number in scaled pixels (sp).
                    view.setTextSize(typographyStyle.textSize);
                }
            }
            // Night mode comes from the view's own configuration, so the dark entry is used
            // whenever that configuration is in night mode.
            final boolean isNightMode = ConfigurationUtils.isNightMode(view.getResources().getConfiguration());
            final Map<String, ThemeColorPair> colorPairs = themeImpl.colors;
            Integer value;
            if (colorPairs != null) {
                themeColorPair = colorPairs.get(snsColorElement.getValue());
            } else {
                themeColorPair = null;
            }
            if (themeColorPair != null) {
                if (isNightMode) {
                    value = themeColorPair.dark;
                } else {
                    value = themeColorPair.light;
                }
            } else {
                value = null;
            }
            // A missing pair, or a null entry for the current mode, leaves the text color
            // unchanged.
            if (value != null) {
                final int intValue = value;
                if (view instanceof EditText) {
                    // `EditText` gets a state list. The first state set uses the color with alpha
                    // 95 of 255, for example 0xFF336699 becomes 0x5F336699. The empty state set
                    // matches every other state and keeps the full color.
                    view.setTextColor(new ColorStateList(new int[][]{new int[]{-16842910}, new int[0]}, new int[]{
                            Color.argb(95, Color.red(intValue), Color.green(intValue), Color.blue(intValue)),
                            intValue
                    }));
                } else {
                    view.setTextColor(intValue);
                }
            }
            // Link color always comes from `CONTENT_LINK`, whatever color element was passed in.
            final SNSColorElement contentLink = SNSColorElement.CONTENT_LINK;
            final boolean isNightMode2 = ConfigurationUtils.isNightMode(view.getResources().getConfiguration());
            final Map<String, ThemeColorPair> colorPairs2 = themeImpl.colors;
            ThemeColorPair themeColorPair2;
            if (colorPairs2 != null) {
                themeColorPair2 = colorPairs2.get(contentLink.getValue());
            } else {
                themeColorPair2 = null;
            }
            if (themeColorPair2 != null) {
                if (isNightMode2) {
                    number = themeColorPair2.dark;
                } else {
                    number = themeColorPair2.light;
                }
            } else {
                number = null;
            }
            // If there is no `CONTENT_LINK` color for the current mode, the link color is left
            // unchanged.
            if (number != null) {
                view.setLinkTextColor(number.intValue());
            }
        }
    }

    /**
     * Returns null when there is no theme implementation, no colors map, or no entry for the
     * element. It can also return null when the pair exists but its light or dark slot is null.
     */
    public static final Integer getThemeColor(View view, SNSColorElement snsColorElement) {
        ThemeColorPair themeColorPair;
        Integer value;
        final SNSJsonCustomization customization = SdkHolder.INSTANCE.getCustomization();
        SNSCustomizationTheme theme;
        if (customization != null) {
            theme = customization.getTheme();
        } else {
            theme = null;
        }
        if (!(theme instanceof SNSCustomizationThemeImpl)) {
            theme = null;
        }
        final SNSCustomizationThemeImpl themeImpl = (SNSCustomizationThemeImpl) theme;
        if (themeImpl != null) {
            final boolean isNightMode = ConfigurationUtils.isNightMode(view.getResources().getConfiguration());
            final Map<String, ThemeColorPair> colorPairs = themeImpl.colors;
            if (colorPairs != null) {
                themeColorPair = colorPairs.get(snsColorElement.getValue());
            } else {
                themeColorPair = null;
            }
            if (themeColorPair != null) {
                if (isNightMode) {
                    value = themeColorPair.dark;
                } else {
                    value = themeColorPair.light;
                }
                return value;
            }
        }
        return null;
    }


    /**
     * The string is compared with the `TextAlignment` values. LEFT maps to `Gravity.START` and
     * RIGHT to `Gravity.END`, so both follow the layout direction. A null or unknown value leaves
     * gravity unchanged.
     */
    public static final void applyTextAlignment(TextView view, String snsThemeMetric$TextAlignment) {
        Integer result;
        if (Intrinsics.areEqual(snsThemeMetric$TextAlignment, SNSThemeMetric.TextAlignment.LEFT.getValue())) {
            result = Gravity.START;
        } else if (Intrinsics.areEqual(snsThemeMetric$TextAlignment, SNSThemeMetric.TextAlignment.RIGHT.getValue())) {
            result = Gravity.END;
        } else if (Intrinsics.areEqual(snsThemeMetric$TextAlignment, SNSThemeMetric.TextAlignment.CENTER.getValue())) {
            result = Gravity.CENTER;
        } else {
            result = null;
        }
        if (result != null) {
            view.setGravity(result);
        }
    }

    public static void applyTextColorStateList(TextView view, ColorStateList colorStateList) {
        // Nothing happens unless `ColorStateHelper` has an instance. Otherwise the list is
        // resolved for the view's current night-mode state before it is applied.
        if (ColorStateHelper.getColorStateHelper() != null) {
            view.setTextColor(
                    ColorStateHelper.getColorStateList(
                            ConfigurationUtils.isNightMode(view.getResources().getConfiguration()), null, colorStateList
                    )
            );
        }
    }

}
