/*
 * Owns the MRTD reading layout on a screen: view holders for three content groups and two buttons,
 * the current layout phase, and three helpers that fetch their config from configProvider each
 * time they need it. When the view is created it subscribes CameraFrame to the state holder.
 * CameraFrame then calls updateButtons on phase changes and renderState on every state.
 * updateButtons sets visibility, outline and click listeners for each phase, and clicks become
 * analytics events plus view-model intents. renderState sets labels and, for an error with a
 * fallback document, replaces the retry action.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import android.widget.Button;

import com.ixrevan.sns.R;
import com.ixrevan.sns.core.widget.SNSSecondaryButton;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.common.ActivityHolder;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.presentation.common.ScreenLifecycleNode;
import com.ixrevan.sns.internal.core.presentation.common.ScreenViewHolder;
import com.ixrevan.sns.internal.features.data.model.common.AccessMode;
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MrtdLayoutController extends ScreenLifecycleNode {

    /**
     * The last phase applied. It is null until the first state after view creation and after the
     * view is destroyed. CameraFrame.onState writes it, and updateButtons reads it.
     */
    public MrtdLayoutHandler.LayoutState layoutState;

    public final ScreenViewHolder primaryButton;

    public final ScreenViewHolder resultGroup;

    public final ScreenViewHolder readingGroup;

    public final ScreenViewHolder secondaryButton;

    public final ScreenViewHolder introGroup;

    public final String tag;

    /**
     * Invoked each time a helper needs config rather than once, so each read gets whatever
     * resolver the provider returns at that moment.
     */
    public final Function0<SidenessResolver> configProvider;

    /**
     * The state holder is built from stateHolderProvider on the first getValue. Both the
     * subscription and all button listeners go through this one instance.
     */
    public final Lazy stateHolder$delegate;

    public final MrtdCustomLayoutState customLayout;

    public final MrtdInstructionBottomSheet instructionSheet;
    public final MrtdLayoutHandler layoutHandler;

    public static final KProperty[] properties = {com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutController.class, "groupIntro", "getGroupIntro()Landroid/view/View;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutController.class, "groupReading", "getGroupReading()Landroidx/constraintlayout/widget/Group;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutController.class, "groupResult", "getGroupResult()Landroidx/constraintlayout/widget/Group;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutController.class, "btnPrimary", "getBtnPrimary()Landroid/widget/Button;", 0), com.ixrevan.sns.internal.core.presentation.android.PropertyReferenceFactory.createPropertyReference(MrtdLayoutController.class, "btnSecondary", "getBtnSecondary()Lcom/ixrevan/sns/core/widget/SNSSecondaryButton;", 0)};


    public MrtdLayoutController(MrtdScreen mrtdScreen, Function0<MrtdStateHolder> stateHolderProvider, Function0<SidenessResolver> configProvider) {
        super(mrtdScreen, null);
        this.configProvider = configProvider;
        this.tag = "MrtdLayoutHandler";
        this.stateHolder$delegate = LazyKt.lazy(stateHolderProvider);
        // Each holder resolves its view by resource id, and getView can return null, which is why
        // every use checks for null.
        this.introGroup = addClearable(R.id.sns_intro_group);
        this.readingGroup = addClearable(R.id.sns_reading_group);
        this.resultGroup = addClearable(R.id.sns_result_group);
        this.primaryButton = addClearable(R.id.sns_primary_button);
        this.secondaryButton = addClearable(R.id.sns_secondary_button);
        // The lambdas delay reading the resolver until the helpers actually use it.
        this.instructionSheet = new MrtdInstructionBottomSheet(this, () -> this.configProvider.invoke().mrtdConfig);
        // The middle lambda opens the instruction sheet; the last one returns the
        // InstructionConfig that CameraFrame uses as the intro animation resource.
        this.layoutHandler = new MrtdLayoutHandler(this, () -> {
            this.instructionSheet.showSheet();
            return Unit.INSTANCE;
        }, () -> this.configProvider.invoke().instructionConfig);
        this.customLayout = new MrtdCustomLayoutState(this, () -> this.configProvider.invoke().documentConfig);
    }

    @Override
    public final String getLogPrefix() {
        return this.tag;
    }

    @Override
    public final void onViewCreated() {
        // Each state the holder emits goes to CameraFrame.invoke and then to onState.
        observeState((MrtdStateHolder) this.stateHolder$delegate.getValue(), new CameraFrame(this));
    }

    @Override
    public final void onViewDestroyed() {
        // Clearing the phase makes the next onState treat its phase as new, so groups and
        // listeners are rebuilt on the new view.
        this.layoutState = null;
    }

    public final void updateButtons() {
        MrtdLayoutHandler.LayoutState layoutState = this.layoutState;
        // If no phase has been applied yet, nothing is changed.
        if (layoutState != null) {
            switch (layoutState) {
                case INTRO:
                    Button primaryButton = getPrimaryButton();
                    if (primaryButton != null) {
                        primaryButton.setVisibility(0);
                    }
                    SNSSecondaryButton secondaryButton = getSecondaryButton();
                    if (secondaryButton != null) {
                        secondaryButton.setVisibility(0);
                    }
                    SNSSecondaryButton secondaryButton2 = getSecondaryButton();
                    if (secondaryButton2 != null) {
                        secondaryButton2.setDrawOutline(false);
                    }
                    Button primaryButton5 = getPrimaryButton();
                    if (primaryButton5 != null) {
                        // Start sends the intent without an analytics event, unlike skip, cancel
                        // and retry.
                        primaryButton5.setOnClickListener(view -> ((MrtdStateHolder) this.stateHolder$delegate.getValue()).viewModel.intent(StartIntent.INSTANCE));
                    }
                    SNSSecondaryButton secondaryButton8 = getSecondaryButton();
                    if (secondaryButton8 != null) {
                        secondaryButton8.setOnClickListener(view -> {
                            this.screen.getAnalyticsDelegate().sendEvent(this.screen.getScreen(), this.screen.getIdDocSetType(), Control.SkipButton, kotlin.collections.MapsKt.emptyMap());
                            ((MrtdStateHolder) this.stateHolder$delegate.getValue()).viewModel.intent(SkipIntent.INSTANCE);
                        });
                    }
                    return;
                // In READING the primary button is hidden and keeps its old listener; the outlined
                // secondary button becomes cancel.
                case READING:
                    Button primaryButton2 = getPrimaryButton();
                    if (primaryButton2 != null) {
                        primaryButton2.setVisibility(8);
                    }
                    SNSSecondaryButton secondaryButton3 = getSecondaryButton();
                    if (secondaryButton3 != null) {
                        secondaryButton3.setVisibility(0);
                    }
                    SNSSecondaryButton secondaryButton4 = getSecondaryButton();
                    if (secondaryButton4 != null) {
                        secondaryButton4.setDrawOutline(true);
                    }
                    SNSSecondaryButton secondaryButton9 = getSecondaryButton();
                    if (secondaryButton9 != null) {
                        secondaryButton9.setOnClickListener(view -> {
                            this.screen.getAnalyticsDelegate().sendEvent(this.screen.getScreen(), this.screen.getIdDocSetType(), Control.CancelButton, kotlin.collections.MapsKt.emptyMap());
                            ((MrtdStateHolder) this.stateHolder$delegate.getValue()).viewModel.intent(CancelIntent.INSTANCE);
                        });
                    }
                    return;
                // On success both buttons are hidden and no listeners are changed.
                case RESULT_SUCCESS:
                    Button primaryButton3 = getPrimaryButton();
                    if (primaryButton3 != null) {
                        primaryButton3.setVisibility(8);
                    }
                    SNSSecondaryButton secondaryButton5 = getSecondaryButton();
                    if (secondaryButton5 != null) {
                        secondaryButton5.setVisibility(8);
                        return;
                    }
                    return;
                // Retry here restarts the reading with StartIntent and logs RetryButton.
                // renderState runs after this and may swap the listener for the fallback action.
                case RESULT_ERROR:
                    Button primaryButton4 = getPrimaryButton();
                    if (primaryButton4 != null) {
                        primaryButton4.setVisibility(0);
                    }
                    SNSSecondaryButton secondaryButton6 = getSecondaryButton();
                    if (secondaryButton6 != null) {
                        secondaryButton6.setVisibility(0);
                    }
                    SNSSecondaryButton secondaryButton7 = getSecondaryButton();
                    if (secondaryButton7 != null) {
                        secondaryButton7.setDrawOutline(false);
                    }
                    Button primaryButton6 = getPrimaryButton();
                    if (primaryButton6 != null) {
                        primaryButton6.setOnClickListener(view -> {
                            this.screen.getAnalyticsDelegate().sendEvent(this.screen.getScreen(), this.screen.getIdDocSetType(), Control.RetryButton, kotlin.collections.MapsKt.emptyMap());
                            ((MrtdStateHolder) this.stateHolder$delegate.getValue()).viewModel.intent(StartIntent.INSTANCE);
                        });
                    }
                    SNSSecondaryButton secondaryButton10 = getSecondaryButton();
                    if (secondaryButton10 != null) {
                        secondaryButton10.setOnClickListener(view -> {
                            this.screen.getAnalyticsDelegate().sendEvent(this.screen.getScreen(), this.screen.getIdDocSetType(), Control.SkipButton, kotlin.collections.MapsKt.emptyMap());
                            ((MrtdStateHolder) this.stateHolder$delegate.getValue()).viewModel.intent(SkipIntent.INSTANCE);
                        });
                        return;
                    }
                    return;
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }
    }

    @Nullable
    public final Button getPrimaryButton() {
        return (Button) this.primaryButton.getView();
    }

    @Nullable
    public final SNSSecondaryButton getSecondaryButton() {
        return (SNSSecondaryButton) this.secondaryButton.getView();
    }

    /**
     * Sets the button labels for each state. CompleteState changes nothing because both buttons
     * are hidden in that phase.
     */
    public final void renderState(@NotNull MrtdState state) {
        if (state instanceof IntroState) {
            Button primaryButton = getPrimaryButton();
            if (primaryButton != null) {
                primaryButton.setText(((IntroState) state).actionStart);
            }
            SNSSecondaryButton secondaryButton = getSecondaryButton();
            if (secondaryButton != null) {
                ConfigurationUtils.applyText(secondaryButton, ((IntroState) state).actionSkip);
                return;
            }
            return;
        }
        if (state instanceof ListeningState) {
            SNSSecondaryButton secondaryButton2 = getSecondaryButton();
            if (secondaryButton2 != null) {
                secondaryButton2.setText(((ListeningState) state).actionCancel);
                return;
            }
            return;
        }
        if (state instanceof ReadingState) {
            SNSSecondaryButton secondaryButton3 = getSecondaryButton();
            if (secondaryButton3 != null) {
                secondaryButton3.setText(((ReadingState) state).actionCancel);
                return;
            }
            return;
        }
        if (state instanceof ErrorState) {
            Button primaryButton2 = getPrimaryButton();
            if (primaryButton2 != null) {
                ConfigurationUtils.applyText(primaryButton2, ((ErrorState) state).actionRetry);
            }
            SNSSecondaryButton secondaryButton4 = getSecondaryButton();
            if (secondaryButton4 != null) {
                ConfigurationUtils.applyText(secondaryButton4, ((ErrorState) state).actionSkip);
            }
            // This listener is set on every error render. It replaces the StartIntent retry
            // listener because onState calls updateButtons before renderState.
            final AccessMode accessMode = ((ErrorState) state).fallbackDocument;
            if (accessMode != null) {
                Button primaryButton3 = getPrimaryButton();
                if (primaryButton3 != null) {
                    // With a fallback document, retry opens that document instead of restarting the reading
                    primaryButton3.setOnClickListener(view -> {
                        this.screen.getAnalyticsDelegate().sendEvent(this.screen.getScreen(), this.screen.getIdDocSetType(), Control.RetryButton, kotlin.collections.MapsKt.emptyMap());
                        // If the screen is detached and has no activity, the click does nothing;
                        // an activity of another type would fail the cast.
                        ActivityHolder appListener = (ActivityHolder) this.screen.getActivity();
                        if (appListener != null) {
                            ((SNSAppActivity) appListener).openDocument(accessMode);
                        }
                    });
                }
            }
            return;
        }
        // A CompleteState passes through with no changes; any unknown state throws.
        if (!(state instanceof CompleteState)) {
            throw new NoWhenBranchMatchedException();
        }
    }
}
