/*
 * Fills a common bottom sheet with the warning layout and shows it. It looks up four required
 * child views, sets a warning icon tinted with the theme's critical content colour when the
 * customization provides one, sets the message and button text, and makes the button hide the
 * sheet. A state callback runs onDismiss whenever the sheet reports that it is not visible. A
 * missing required view stops the method with a NullPointerException that names that view's
 * resource.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.data.listener.SNSIconHandler;
import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.core.theme.SNSCustomizationTheme;
import com.ixrevan.sns.core.theme.SNSJsonCustomization;
import com.ixrevan.sns.core.widget.SNSBottomSheetHandleView;
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView;
import com.ixrevan.sns.core.widget.SNSSecondaryButton;
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.core.common.ClickUtils;
import com.ixrevan.sns.internal.core.presentation.theme.SNSCustomizationThemeImpl;
import com.ixrevan.sns.internal.core.presentation.theme.ThemeColorPair;

import java.util.Map;

public final class WarningBottomSheetPresenter {

    public final SNSCommonBottomSheetView bottomSheetView;

    /**
     * Runs each time the sheet reports it is no longer visible; WarningBottomSheetCollector passes
     * a function that sends the sheet state's intent.
     */
    public final kotlin.jvm.functions.Function0 onDismiss;

    public WarningBottomSheetPresenter(SNSCommonBottomSheetView sNSCommonBottomSheetView, kotlin.jvm.functions.Function0 function0) {
        this.bottomSheetView = sNSCommonBottomSheetView;
        this.onDismiss = function0;
    }

    /**
     * Used by the button's click handler; it only hides the sheet, and onDismiss comes from the
     * state callback, not from here.
     */
    public static final kotlin.Unit hideSheet(WarningBottomSheetPresenter warningBottomSheetPresenter) {
        warningBottomSheetPresenter.bottomSheetView.hide();
        return kotlin.Unit.INSTANCE;
    }

    public static final kotlin.Unit onSheetStateChanged(WarningBottomSheetPresenter warningBottomSheetPresenter, boolean visible) {
        // Only a false value runs onDismiss; a true value, when the sheet becomes visible, does
        // nothing.
        if (!visible) {
            warningBottomSheetPresenter.onDismiss.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }

    public final void showWarningSheet(CharSequence title, CharSequence buttonText) {
        // The inflated view is the root searched for each required child below.
        View view = this.bottomSheetView.inflate(R.layout.sns_warning_bottom_sheet);
        // id of the view being looked up, reported if it is missing
        int viewId = R.id.sns_handle;
        // The lookups are nested so viewId holds the first id found missing; if the icon is
        // absent, for example, viewId is sns_warning_icon when the exception is built. The handle
        // view only has to exist and is not used further.
        if ((SNSBottomSheetHandleView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId) != null) {
            viewId = R.id.sns_warning_icon;
            ImageView snsWarningIcon = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
            if (snsWarningIcon != null) {
                viewId = R.id.sns_warning_message;
                TextView snsWarningMessage = (SNSSubtitle2TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                if (snsWarningMessage != null) {
                    viewId = R.id.sns_warning_primary_button;
                    TextView snsWarningPrimaryButton = (SNSSecondaryButton) androidx.viewbinding.ViewBindings.findChildViewById(view, viewId);
                    if (snsWarningPrimaryButton != null) {
                        Context context = this.bottomSheetView.getContext();
                        String imageName = SNSIconHandler.SNSCommonIcons.WARNING_OUTLINE.getImageName();
                        SdkHolder sdkHolder = SdkHolder.INSTANCE;
                        // The drawable comes from the SDK-wide icon handler, which resolves the
                        // warning-outline image name for this context.
                        snsWarningIcon.setImageDrawable(sdkHolder.getIconHandler().onResolveIcon(context, imageName));
                        SNSJsonCustomization customization = sdkHolder.getCustomization();
                        SNSCustomizationTheme theme = customization == null ? null : customization.getTheme();
                        // The tint applies only when a customization exists and its theme is
                        // SNSCustomizationThemeImpl; otherwise no tint is set here.
                        SNSCustomizationThemeImpl sNSCustomizationThemeImpl = theme instanceof SNSCustomizationThemeImpl ? (SNSCustomizationThemeImpl) theme : null;
                        if (sNSCustomizationThemeImpl != null) {
                            SNSColorElement sNSColorElement = SNSColorElement.CONTENT_CRITICAL;
                            boolean isNightMode = ConfigurationUtils.isNightMode(this.bottomSheetView.getResources().getConfiguration());
                            Map colors = sNSCustomizationThemeImpl.colors;
                            Number color = null;
                            if (colors != null) {
                                // Colours are looked up by the element's string value; a missing
                                // map, key or pair leaves color null and the icon untinted.
                                ThemeColorPair themeColor = (ThemeColorPair) colors.get(sNSColorElement.getValue());
                                if (themeColor != null) {
                                    // In night mode the dark colour of the pair is used, otherwise
                                    // the light one.
                                    color = isNightMode ? themeColor.dark : themeColor.light;
                                }
                            }
                            if (color != null) {
                                // ColorStateList.valueOf applies the same colour to every state.
                                snsWarningIcon.setImageTintList(ColorStateList.valueOf(color.intValue()));
                            }
                        }
                        snsWarningMessage.setText(title);
                        snsWarningPrimaryButton.setText(buttonText);
                        ClickUtils.setOnClick(() -> hideSheet(this), snsWarningPrimaryButton);
                        // The callback is registered after the content is set and before show, so
                        // it is in place when the sheet first changes visibility.
                        this.bottomSheetView.setStateCallback(visible -> onSheetStateChanged(this, ((Boolean) visible).booleanValue()));
                        // A touch outside the sheet does not dismiss it, so it stays until the
                        // button or other code hides it.
                        this.bottomSheetView.setDismissOnTouchOutside(false);
                        this.bottomSheetView.show();
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup failed, since the success path returns above; the missing
        // id's resource name goes into the message.
        String resourceName = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
