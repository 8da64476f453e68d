/*
 * Colours two named layers of a Lottie animation. It prefers a colour from the SDK's JSON
 * customization theme, chosen by day or night mode, and otherwise uses a resource colour.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrevan.sns.R;
import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.core.theme.SNSCustomizationTheme;
import com.ixrevan.sns.core.theme.SNSJsonCustomization;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.core.common.ViewTintUtils;
import com.ixrevan.sns.internal.core.presentation.theme.SNSCustomizationThemeImpl;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeColorPair;

import java.util.Map;

public abstract class MrtdViewStyler {
    // Tints the animation layers with the themed "content weak" colour, falling back to the resource colour
    public static final void applyContentWeakTint(LottieAnimationView lottieAnimationView) {
        SNSColorElement colorElement = SNSColorElement.CONTENT_WEAK;
        // The resource colour is the default and is kept unless a themed value is found below.
        int color = androidx.core.content.ContextCompat.getColor(lottieAnimationView.getContext(), R.color.sns_contentWeak);
        SNSJsonCustomization customization = SdkHolder.INSTANCE.getCustomization();
        SNSCustomizationTheme theme = customization != null ? customization.getTheme() : null;
        // Only the SNSCustomizationThemeImpl type is consulted. A missing customization or any
        // other theme type leaves the resource colour.
        SNSCustomizationThemeImpl themeImpl = theme instanceof SNSCustomizationThemeImpl ? (SNSCustomizationThemeImpl) theme : null;
        if (themeImpl != null) {
            boolean isDark = ConfigurationUtils.isNightMode(lottieAnimationView.getResources().getConfiguration());
            Map map = themeImpl.colors;
            Integer num = null;
            // The lookup key is the colour element's string value. A null map or a missing entry
            // leaves num null.
            ThemeColorPair themeColorPair = map != null ? (ThemeColorPair) map.get(colorElement.getValue()) : null;
            if (themeColorPair != null) {
                // Night mode picks the dark variant and day mode picks the light one. If the
                // chosen side is null, the fallback colour stays.
                num = isDark ? themeColorPair.dark : themeColorPair.light;
            }
            if (num != null) {
                color = num.intValue();
            }
        }
        // The same colour is applied to both layers, in the order "Chip area" then "Phone sensor".
        ViewTintUtils.applyTint(lottieAnimationView, "Chip area", color);
        ViewTintUtils.applyTint(lottieAnimationView, "Phone sensor", color);
    }
}
