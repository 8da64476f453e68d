/*
 * Shows a bottom sheet with MRTD scan tips: a title, body text split around a Lottie animation,
 * and a dismiss button. Views are reached through ScreenViewHolder delegates, and every getView
 * result is null-checked before use. onSheetCreated tints and starts the animation chosen by the
 * config, wires the button, and launches a loader that later calls bindContent with the localized
 * strings. onDestroyed cancels the animation. The config is fetched from configProvider at each
 * use rather than kept.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwnerKt;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixrevan.sns.R;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.analytics.Screen;
import com.ixrevan.sns.internal.core.common.HtmlTextUtils;
import com.ixrevan.sns.internal.core.common.AccessibilityHelper;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.BottomSheetController;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.RefreshConfigContinuation;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.BottomSheetFragment;
import com.ixrevan.sns.internal.core.presentation.bottomsheet.SheetStatusScreen;
import com.ixrevan.sns.internal.core.presentation.common.LocalizedStringsLoader;
import com.ixrevan.sns.internal.core.presentation.common.ScreenViewHolder;
import com.ixrevan.sns.internal.core.presentation.common.ScreenLifecycleNode;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;

public final class MrtdInstructionBottomSheet extends BottomSheetController {

    /**
     * Holds property references for the five view delegates, in this order: title, first body
     * text, second body text, animation and button.
     */
    public static final KProperty[] properties = {com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdInstructionBottomSheet.class, "instructionTitle", "getInstructionTitle()Landroid/widget/TextView;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdInstructionBottomSheet.class, "instructionBefore", "getInstructionBefore()Landroid/widget/TextView;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdInstructionBottomSheet.class, "instructionAfter", "getInstructionAfter()Landroid/widget/TextView;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdInstructionBottomSheet.class, "animation", "getAnimation()Lcom/airbnb/lottie/LottieAnimationView;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdInstructionBottomSheet.class, "btnPrimary", "getBtnPrimary()Landroid/widget/Button;", 0)};

    public final ScreenViewHolder animation$delegate;

    public final ScreenViewHolder btnPrimary$delegate;

    /**
     * Invoked separately in bindContent and onSheetCreated, so each of them reads whatever config
     * the provider returns at that moment.
     */
    public final Function0<MrtdConfig> configProvider;

    public final ScreenViewHolder instructionAfter$delegate;

    public final ScreenViewHolder instructionBefore$delegate;

    public final ScreenViewHolder instructionTitle$delegate;

    public final String screenName;

    /**
     * Returned by getStatus, and ties this sheet's status to Screen.MrtdTipsScreen.
     */
    public final SheetStatusScreen analyticsInfo = new SheetStatusScreen(Screen.MrtdTipsScreen);

    public MrtdInstructionBottomSheet(ScreenLifecycleNode parent, Function0<MrtdConfig> configProvider) {
        super(parent);
        this.configProvider = configProvider;
        this.screenName = "MrtdInstructionBottomSheet";
        // Every getView result from these delegates is null-checked by the code below, so a view
        // that is not available is skipped rather than failing.
        this.instructionTitle$delegate = createViewCallback(R.id.sns_instructions_title);
        this.instructionBefore$delegate = createViewCallback(R.id.sns_instructions_1);
        this.instructionAfter$delegate = createViewCallback(R.id.sns_instructions_2);
        this.animation$delegate = createViewCallback(R.id.sns_animation);
        this.btnPrimary$delegate = createViewCallback(R.id.sns_primary_button);
    }

    /**
     * Runs after the localized strings have loaded. A title or button string that is null sets
     * null text, while a missing animation description leaves that layer unchanged.
     */
    public static final Unit bindContent$lambda$0(MrtdInstructionBottomSheet mrtdInstructionBottomSheet, LocalizedStrings localizedStrings) {
        TextView instructionTitle = (TextView) mrtdInstructionBottomSheet.instructionTitle$delegate.getView();
        if (instructionTitle != null) {
            instructionTitle.setText(localizedStrings.getString("sns_mrtdscan2_tips_title"));
        }
        Button btnPrimary = (Button) mrtdInstructionBottomSheet.btnPrimary$delegate.getView();
        if (btnPrimary != null) {
            btnPrimary.setText(localizedStrings.getString("sns_mrtdscan2_tips_action_dismiss"));
        }
        // The body is looked up per document type first. For a type such as "PASSPORT" the key is
        // "sns_mrtdscan2_tips_body::PASSPORT", and a null idDocType gives
        // "sns_mrtdscan2_tips_body::null".
        String format = localizedStrings.getString(String.format("sns_mrtdscan2_tips_body::%s", mrtdInstructionBottomSheet.configProvider.invoke().idDocType));
        // A missing type-specific text falls back to the generic body key. If that is also
        // missing, both body views get null text.
        if (format == null) {
            format = localizedStrings.getString("sns_mrtdscan2_tips_body");
        }
        TextView instructionBefore = (TextView) mrtdInstructionBottomSheet.instructionBefore$delegate.getView();
        Spanned afterSpanned = null;
        if (instructionBefore != null) {
            String before;
            // The text before the "{animation}" marker goes above the animation, and the whole
            // body is used when the marker is absent. For example, "A{animation}B" puts "A" here
            // and "B" below, while "AB" puts "AB" in both views.
            instructionBefore.setText((format == null || (before = StringsKt.substringBefore(format, "{animation}", format)) == null) ? null : HtmlTextUtils.fromHtml(before, mrtdInstructionBottomSheet.screen.requireContext()));
        }
        TextView instructionAfter = (TextView) mrtdInstructionBottomSheet.instructionAfter$delegate.getView();
        if (instructionAfter != null) {
            if (format != null) {
                // Takes the text after the marker, or the whole body when there is no marker.
                String after = StringsKt.substringAfter(format, "{animation}", format);
                if (after != null) {
                    afterSpanned = HtmlTextUtils.fromHtml(after, mrtdInstructionBottomSheet.screen.requireContext());
                }
            }
            instructionAfter.setText(afterSpanned);
        }
        LottieAnimationView animation = (LottieAnimationView) mrtdInstructionBottomSheet.animation$delegate.getView();
        if (animation != null) {
            // Accessibility descriptions go on the animation layers named "Chip area" and "Phone
            // sensor", and each is set only when its string exists.
            String chipDescription = localizedStrings.getString("sns_mrtdscan2_animation_chip");
            String phoneDescription = localizedStrings.getString("sns_mrtdscan2_animation_phone");
            if (chipDescription != null) {
                AccessibilityHelper.setLayerDescription(animation, "Chip area", chipDescription);
            }
            if (phoneDescription != null) {
                AccessibilityHelper.setLayerDescription(animation, "Phone sensor", phoneDescription);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Reports the dismiss tap, then dismisses the sheet through the held fragment or, failing
     * that, the fragment found by tag. If neither exists, only a log line is written.
     */
    public static final void onDismissClicked$lambda$5(MrtdInstructionBottomSheet mrtdInstructionBottomSheet, View view) {
        BottomSheetController.trackAnalytics(mrtdInstructionBottomSheet, Control.DismissButton);
        BottomSheetDialogFragment sheetFragment = mrtdInstructionBottomSheet.sheetFragment;
        if (sheetFragment != null) {
            sheetFragment.dismiss();
            return;
        }
        // Fall back to the fragment registered under this sheet's tag
        FragmentManager childFragmentManager = mrtdInstructionBottomSheet.screen.getChildFragmentManager();
        // Runs pending fragment transactions first, so a sheet whose add was only just committed
        // can already be found by tag.
        childFragmentManager.executePendingTransactions();
        // Uses the same tag that getFragmentTag returns.
        Fragment fragment = childFragmentManager.findFragmentByTag("MrtdInstructionBottomSheet");
        BottomSheetDialogFragment taggedFragment;
        // Only a BottomSheetFragment is dismissed. A fragment of any other type under
        // this tag is ignored.
        if (fragment instanceof BottomSheetFragment) {
            taggedFragment = (BottomSheetFragment) fragment;
        } else {
            taggedFragment = null;
        }
        if (taggedFragment != null) {
            taggedFragment.dismiss();
            return;
        }
        mrtdInstructionBottomSheet.logLifecycle("Bottom sheet is dismissed");
    }

    @Override
    public final String getLogPrefix() {
        return this.screenName;
    }

    @Override
    public final String getFragmentTag() {
        return "MrtdInstructionBottomSheet";
    }

    @Override
    public final RefreshConfigContinuation getStatus() {
        return this.analyticsInfo;
    }

    @Override
    public final void onDestroyed() {
        LottieAnimationView animation = (LottieAnimationView) this.animation$delegate.getView();
        if (animation != null) {
            // Cancels the animation when the sheet is destroyed. If the animation view is no
            // longer available, this step is skipped.
            animation.cancelAnimation();
        }
    }

    @Override
    public final void onSheetCreated() {
        LottieAnimationView animation = (LottieAnimationView) this.animation$delegate.getView();
        if (animation != null) {
            // The tint is applied before the animation resource is set and played.
            MrtdViewStyler.applyContentWeakTint(animation);
        }
        Function1 bindContent = localizedStrings -> bindContent$lambda$0(this, (LocalizedStrings) localizedStrings);
        // Launched in the view lifecycle owner's scope, so the load is cancelled when that
        // lifecycle is destroyed. Its result is passed to bindContent.
        kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.screen.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LocalizedStringsLoader(this, bindContent, null));
        Button btnPrimary = (Button) this.btnPrimary$delegate.getView();
        if (btnPrimary != null) {
            btnPrimary.setOnClickListener(view -> onDismissClicked$lambda$5(this, view));
        }
        LottieAnimationView animation2 = (LottieAnimationView) this.animation$delegate.getView();
        if (animation2 != null) {
            // Loads the animation from the resource id in the config fetched at this point.
            animation2.setAnimation(this.configProvider.invoke().instructionRes);
        }
        LottieAnimationView animation3 = (LottieAnimationView) this.animation$delegate.getView();
        if (animation3 != null) {
            animation3.playAnimation();
        }
    }

    @Override
    public final View createView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false, so viewGroup only supplies layout parameters and the returned
        // view is not added to it here.
        return layoutInflater.inflate(R.layout.sns_layout_mrtd_instruction_bottom_sheet, viewGroup, false);
    }
}
