/*
 * Lets the user choose camera or gallery as a document source through a popup menu anchored to a
 * view. showSourceMenu launches a coroutine in the screen's view lifecycle scope that loads
 * localized strings. When they arrive, onStringsLoaded passes the camera and gallery titles to
 * showSourcePicker, which builds a two-item menu with themed icons and, when the theme allows,
 * tinted titles. Picking an item records an analytics control event through the screen's
 * AnalyticsDelegate and then runs the matching action supplied at construction.
 */
package com.ixrevan.sns.internal.core.presentation.common;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPopupHelper;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.data.listener.SNSIconHandler;
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider;
import com.ixrevan.sns.core.presentation.helper.ThemeTextHelper;
import com.ixrevan.sns.core.theme.SNSColorElement;
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AttachSourceSelector extends ScreenLifecycleNode {
    /**
     * Runs when the camera item is picked, after its analytics event is tracked.
     */
    public final Function0<Unit> cameraAction;
    /**
     * Gallery counterpart of cameraAction.
     */
    public final Function0<Unit> galleryAction;
    /**
     * Returned by getLogPrefix as this node's log prefix.
     */
    public final String tag;

    public AttachSourceSelector(IdDocSetTypeProvider fetchContinuation, Function0<Unit> cameraAction, Function0<Unit> galleryAction) {
        super(fetchContinuation, null);
        this.cameraAction = cameraAction;
        this.galleryAction = galleryAction;
        this.tag = "AttachSourceSelector";
    }

    /**
     * Logs DocumentSourceCamera before running the action. Returning true marks the click as
     * handled.
     */
    public static final boolean onCameraItemClicked(AttachSourceSelector attachSourceSelector, Function0<Unit> action, MenuItem menuItem) {
        attachSourceSelector.screen.getAnalyticsDelegate().track(Control.DocumentSourceCamera);
        action.invoke();
        return true;
    }

    /**
     * Same as onCameraItemClicked but tracks DocumentSourceGallery; returning true consumes the
     * click, and the MenuItem argument is not read.
     */
    public static final boolean onGalleryItemClicked(AttachSourceSelector attachSourceSelector, Function0<Unit> action, MenuItem menuItem) {
        attachSourceSelector.screen.getAnalyticsDelegate().track(Control.DocumentSourceGallery);
        action.invoke();
        return true;
    }

    /**
     * The gallery callback comes before the camera callback in this signature, and onStringsLoaded
     * passes them in that order. A null title is added without tinting.
     */
    public final void showSourcePicker(View view, String cameraTitle, String galleryTitle, Function0<Unit> onGalleryClick, Function0<Unit> onCameraClick) {
        Context requireContext = screen.requireContext();
        // Icon tint is the theme's CONTENT_WEAK color when it is set, otherwise the
        // sns_contentWeak color resource.
        Integer themeColor2 = ThemeTextHelper.getThemeColor(view, SNSColorElement.CONTENT_WEAK);
        int intValue = themeColor2 != null ? themeColor2.intValue() : androidx.core.content.ContextCompat.getColor(requireContext, R.color.sns_contentWeak);
        Integer themeColor3 = ThemeTextHelper.getThemeColor(view, SNSColorElement.ALERT_TINT);
        // Asks the view's ancestors to bring the whole anchor view on screen at once, without
        // animation, so the popup opens beside a visible anchor.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        // The menu is shown through appcompat's popup helper, which can force the items' icons.
        MenuBuilder menu = new MenuBuilder(requireContext);
        MenuPopupHelper popupMenu = new MenuPopupHelper(requireContext, menu, view);
        popupMenu.setForceShowIcon(true);
        Menu cameraMenu = menu;
        // Titles are tinted only when the theme defines an alert tint.
        CharSequence cameraText = cameraTitle;
        if (cameraTitle != null && themeColor3 != null) {
            SpannableString spannableString = new SpannableString(cameraTitle);
            spannableString.setSpan(new ForegroundColorSpan(themeColor3.intValue()), 0, spannableString.length(), 33);
            cameraText = spannableString;
        }
        MenuItem add = cameraMenu.add(cameraText);
        SdkHolder sdkHolder = SdkHolder.INSTANCE;
        // Icons are resolved by name through the SDK-wide icon handler; a null result leaves the
        // item without an icon and skips the tint.
        Drawable onResolveIcon = sdkHolder.getIconHandler().onResolveIcon(requireContext, SNSIconHandler.SNSCommonIcons.ICON_CAMERA.getImageName());
        if (onResolveIcon != null) {
            onResolveIcon.setTintList(ColorStateList.valueOf(intValue));
        }
        add.setIcon(onResolveIcon);
        // The listener captures the onCameraClick argument, not the cameraAction field, so
        // whatever the caller passes is what runs.
        add.setOnMenuItemClickListener(menuItem -> onCameraItemClicked(this, onCameraClick, menuItem));
        Menu galleryMenu = menu;
        CharSequence galleryText = galleryTitle;
        if (galleryTitle != null && themeColor3 != null) {
            SpannableString spannableString2 = new SpannableString(galleryTitle);
            spannableString2.setSpan(new ForegroundColorSpan(themeColor3.intValue()), 0, spannableString2.length(), 33);
            galleryText = spannableString2;
        }
        MenuItem add2 = galleryMenu.add(galleryText);
        Drawable onResolveIcon2 = sdkHolder.getIconHandler().onResolveIcon(requireContext, SNSIconHandler.SNSCommonIcons.GALLERY_SMALL.getImageName());
        if (onResolveIcon2 != null) {
            onResolveIcon2.setTintList(ColorStateList.valueOf(intValue));
        }
        add2.setIcon(onResolveIcon2);
        add2.setOnMenuItemClickListener(menuItem -> onGalleryItemClicked(this, onGalleryClick, menuItem));
        // A new menu and popup are built on every call; this node keeps no reference to them after
        // show.
        popupMenu.show();
    }

    @Override
    public final String getLogPrefix() {
        return this.tag;
    }

    public final void showSourceMenu(View view) {
        // This callback opens the picker, so the popup appears only after the strings finish
        // loading.
        Function1 function = strings -> onStringsLoaded(this, view, (LocalizedStrings) strings);
        // Launched in the view lifecycle owner's scope, so the loading coroutine is cancelled if
        // that lifecycle is destroyed before it completes.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(screen.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                kotlinx.coroutines.CoroutineStart.DEFAULT, new LocalizedStringsLoader(this, function, null));
    }

    public static final Unit onStringsLoaded(AttachSourceSelector attachSourceSelector, View view, LocalizedStrings strings) {
        // Reads the two titles by key and passes galleryAction before cameraAction, which matches
        // showSourcePicker's parameter order.
        attachSourceSelector.showSourcePicker(view, strings.getString("sns_prompt_documentSource_action_camera"),
                strings.getString("sns_prompt_documentSource_action_gallery"), attachSourceSelector.galleryAction,
                attachSourceSelector.cameraAction);
        return Unit.INSTANCE;
    }
}
