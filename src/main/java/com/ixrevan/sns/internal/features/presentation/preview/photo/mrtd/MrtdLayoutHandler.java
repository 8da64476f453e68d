/*
 * Holds the view holders of an MRTD screen and fills the intro views from callers' data and from
 * localized strings. The constructor registers ten holders by resource id. onViewCreated tints the
 * intro animation, then launches a coroutine on the view lifecycle scope that loads localized
 * strings and hands them to onStringsLoaded, which labels two animation layers for accessibility.
 * showIntro sets the title and the HTML-parsed hint, then either turns the action text into a link
 * that runs onIntroAction or hides the action view.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import android.text.SpannableString;
import android.text.style.URLSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrevan.sns.R;
import com.ixrevan.sns.internal.core.common.AccessibilityHelper;
import com.ixrevan.sns.internal.core.common.ClickableHelper;
import com.ixrevan.sns.internal.core.common.HtmlTextUtils;
import com.ixrevan.sns.internal.core.presentation.common.ScreenLifecycleNode;
import com.ixrevan.sns.internal.core.presentation.common.LocalizedStringsLoader;
import com.ixrevan.sns.internal.core.presentation.common.ScreenViewHolder;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

import kotlin.jvm.functions.Function1;

/**
 * Binds the MRTD intro, reading and result views of the screen. Each view is looked up through a
 * ScreenViewHolder, so any getter can return null and every use checks for it.
 */
public final class MrtdLayoutHandler extends ScreenLifecycleNode {
    /** The parts of the default layout: the intro, the reading (listening too), and the result. */
    public enum LayoutState { INTRO, READING, RESULT_SUCCESS, RESULT_ERROR }

    /**
     * One property reference per view holder field below, in the same order from introAnimation to
     * resultSubtitle, each naming the property and its getter signature.
     */
    public static final kotlin.reflect.KProperty[] $$delegatedProperties = {com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutHandler.class, "introAnimation", "getIntroAnimation()Lcom/airbnb/lottie/LottieAnimationView;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutHandler.class, "introTitle", "getIntroTitle()Landroid/widget/TextView;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutHandler.class, "introHint", "getIntroHint()Landroid/widget/TextView;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutHandler.class, "introAction", "getIntroAction()Landroid/widget/TextView;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutHandler.class, "readingTitle", "getReadingTitle()Landroid/widget/TextView;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutHandler.class, "readingSubtitle", "getReadingSubtitle()Landroid/widget/TextView;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutHandler.class, "readingProgress", "getReadingProgress()Lcom/ixrevan/sns/core/widget/SNSHorizontalProgressBarView;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutHandler.class, "resultIcon", "getResultIcon()Landroid/widget/ImageView;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutHandler.class, "resultTitle", "getResultTitle()Landroid/widget/TextView;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutHandler.class, "resultSubtitle", "getResultSubtitle()Landroid/widget/TextView;", 0)};
    /**
     * Returned by getLogPrefix as the log prefix for this node.
     */
    public final String tag;
    /**
     * Run with no arguments when the intro action link is clicked, through onActionLinkClicked.
     */
    public final kotlin.jvm.functions.Function0 onIntroAction;
    public final kotlin.jvm.functions.Function0 onRetry;
    public final ScreenViewHolder introAnimation;
    public final ScreenViewHolder introTitle;
    public final ScreenViewHolder introHint;
    public final ScreenViewHolder introAction;
    public final ScreenViewHolder readingTitle;
    public final ScreenViewHolder readingSubtitle;
    public final ScreenViewHolder readingProgress;
    public final ScreenViewHolder resultIcon;
    public final ScreenViewHolder resultTitle;
    public final ScreenViewHolder resultSubtitle;

    /**
     * Passing parent.screen to super makes this node work on the parent's screen; each
     * addClearable call registers a holder for one view id, and the holder's getView may return
     * null.
     */
    public MrtdLayoutHandler(ScreenLifecycleNode parent, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02) {
        super(parent.screen, parent);
        this.onIntroAction = function0;
        this.onRetry = function02;
        this.tag = "MrtdLayoutStateHandler";
        this.introAnimation = addClearable(R.id.sns_intro_animation);
        this.introTitle = addClearable(R.id.sns_intro_title);
        this.introHint = addClearable(R.id.sns_intro_hint);
        this.introAction = addClearable(R.id.sns_intro_action);
        this.readingTitle = addClearable(R.id.sns_reading_title);
        this.readingSubtitle = addClearable(R.id.sns_reading_subtitle);
        this.readingProgress = addClearable(R.id.sns_reading_progress);
        // The result icon holder is bound to the sns_result_status id.
        this.resultIcon = addClearable(R.id.sns_result_status);
        this.resultTitle = addClearable(R.id.sns_result_title);
        this.resultSubtitle = addClearable(R.id.sns_result_subtitle);
    }

    /**
     * Sets a description only for a key whose string resolves to non-null, so a missing key leaves
     * that layer unlabelled; if the animation view is absent, nothing is set. Returns Unit so it
     * can serve as the result of a Function1.
     */
    public static final kotlin.Unit onStringsLoaded(MrtdLayoutHandler mrtdLayoutHandler, LocalizedStrings strings) {
        LottieAnimationView lottieAnimationView = (LottieAnimationView) mrtdLayoutHandler.introAnimation.getView();
        if (lottieAnimationView != null) {
            String str = strings.getString("sns_mrtdscan2_animation_chip");
            String str2 = strings.getString("sns_mrtdscan2_animation_phone");
            if (str != null) {
                AccessibilityHelper.setLayerDescription(lottieAnimationView, "Chip area", str);
            }
            if (str2 != null) {
                AccessibilityHelper.setLayerDescription(lottieAnimationView, "Phone sensor", str2);
            }
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final String getLogPrefix() {
        return this.tag;
    }

    @Override
    public final void onViewCreated() {
        LottieAnimationView lottieAnimationView = (LottieAnimationView) this.introAnimation.getView();
        if (lottieAnimationView != null) {
            // The tint is applied right away, before the strings finish loading.
            MrtdViewStyler.applyContentWeakTint(lottieAnimationView);
        }
        // Adapts onStringsLoaded to the Function1 callback that LocalizedStringsLoader receives.
        final Function1 function1 = new Function1() {
            @Override
            public final Object invoke(Object obj) {
                return MrtdLayoutHandler.onStringsLoaded(MrtdLayoutHandler.this, (LocalizedStrings) obj);
            }
        };
        // Scoping the launch to the view lifecycle owner cancels the load when the view is
        // destroyed, so onStringsLoaded does not run against a dead view.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(this.screen.getViewLifecycleOwner()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LocalizedStringsLoader(this, function1, null));
    }

    public final ImageView getResultIcon() {
        return (ImageView) this.resultIcon.getView();
    }

    /**
     * The clicked link string is ignored; any link in the action view runs the same onIntroAction
     * callback.
     */
    public static final kotlin.Unit onActionLinkClicked(MrtdLayoutHandler mrtdLayoutHandler, String str) {
        mrtdLayoutHandler.onIntroAction.invoke();
        return kotlin.Unit.INSTANCE;
    }

    /**
     * Each view is skipped when its holder returns null, so a layout without some of these views
     * still works.
     */
    public final void showIntro(IntroState introState) {
        TextView titleView = (TextView) this.introTitle.getView();
        if (titleView != null) {
            titleView.setText(introState.title);
        }
        TextView textView = (TextView) this.introHint.getView();
        if (textView != null) {
            CharSequence hint = introState.bodyMarkdown;
            // The hint is passed through HtmlTextUtils.parseHtml with the screen's context; a null
            // hint sets null text, clearing any earlier hint.
            textView.setText(hint != null ? HtmlTextUtils.parseHtml(hint.toString(), this.screen.requireContext()) : null);
        }
        final CharSequence actionText = introState.actionMore;
        if (actionText != null) {
            TextView textView2 = (TextView) this.introAction.getView();
            if (textView2 != null) {
                // A highlight color of 0 is fully transparent, so tapping the link shows no
                // highlight box.
                textView2.setHighlightColor(0);
                // 0 is View.VISIBLE, so an action shown after a hidden one can be seen again.
                textView2.setVisibility(0);
            }
            TextView textView3 = (TextView) this.introAction.getView();
            if (textView3 != null) {
                final Function1 function1 = new Function1() {
                    @Override
                    public final Object invoke(Object obj) {
                        return MrtdLayoutHandler.onActionLinkClicked(MrtdLayoutHandler.this, (String) obj);
                    }
                };
                // the whole action text is turned into a single link
                android.text.SpannableString spannableString = new android.text.SpannableString(actionText);
                // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either end is
                // not taken into the link; the span's URL is the action text itself.
                spannableString.setSpan(new URLSpan(actionText.toString()), 0, spannableString.length(), 33);
                textView3.setText(spannableString);
                // ClickableHelper routes link clicks to function1, which ends in onIntroAction.
                ClickableHelper.setOnLinkClick(textView3, function1);
                // Returning here skips the hiding step below, which applies only when there is no
                // action text.
                return;
            }
            return;
        }
        TextView textView4 = (TextView) this.introAction.getView();
        if (textView4 != null) {
            // 8 is View.GONE, so with no action text the view takes no space in the layout.
            textView4.setVisibility(8);
        }
    }
}
