/*
 * Drives the MRTD reading screen from a stream of states. It wraps an MrtdLayoutController as a
 * one-argument Kotlin function, so it can be handed to observeState, and invoke forwards each
 * state to onState. onState reduces the state to one of four layout phases. Only when that phase
 * differs from the one stored on the controller does it rebuild the host's custom view, switch the
 * visible group and rebind buttons. After that it sets button labels through renderState and,
 * unless a host-supplied view covers the screen, fills the built-in intro, reading or result
 * widgets. The controller's layoutState field is the shared memory that limits the rebuild to once
 * per phase.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrevan.sns.core.data.listener.SNSIconHandler;
import com.ixrevan.sns.core.data.listener.SNSInstructionsViewHandler;
import android.widget.ProgressBar;
import com.ixrevan.sns.core.widget.SNSStepViewExtensionsKt;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.core.presentation.intro.IntroScene;
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import org.jetbrains.annotations.NotNull;

/**
 * A function reference of arity 1 whose receiver is the controller; the name and JVM signature
 * passed to super describe the controller's onState(MrtdState).
 */
public final class CameraFrame extends FunctionReferenceImpl implements Function1 {

    public CameraFrame(MrtdLayoutController mrtdLayoutController) {
        super(1, mrtdLayoutController, MrtdLayoutController.class, "onState", "onState(Lcom/ixrevan/sns/internal/features/presentation/preview/photo/mrtd/MrtdState;)V", 0);
    }

    @Override
    public final Object invoke(Object arg) {
        // The cast is unchecked, so an argument that is not an MrtdState throws
        // ClassCastException; Unit is returned because Function1 must produce a value.
        onState((MrtdState) arg);
        return Unit.INSTANCE;
    }

    public final void onState(@NotNull MrtdState state) {
        // The receiver is the controller passed to the constructor; all layout state lives there
        // and not in this object.
        MrtdLayoutController mrtdLayoutController = (MrtdLayoutController) this.receiver;
        MrtdLayoutHandler.LayoutState layoutState;
        // Kept in a variable because it is checked again below, for the intro animation and for
        // intro rendering.
        boolean isIntro = state instanceof IntroState;
        if (isIntro) {
            layoutState = MrtdLayoutHandler.LayoutState.INTRO;
        } else if (state instanceof ListeningState) {
            layoutState = MrtdLayoutHandler.LayoutState.READING;
        } else if (state instanceof ReadingState) {
            layoutState = MrtdLayoutHandler.LayoutState.READING;
        } else if (state instanceof CompleteState) {
            layoutState = MrtdLayoutHandler.LayoutState.RESULT_SUCCESS;
        } else {
            // The states are treated as a closed set of five; any other subtype throws
            // NoWhenBranchMatchedException.
            if (!(state instanceof ErrorState)) {
                throw new NoWhenBranchMatchedException();
            }
            layoutState = MrtdLayoutHandler.LayoutState.RESULT_ERROR;
        }
        // After view creation, or after onViewDestroyed has cleared the field to null, the first
        // state of any phase counts as changed, so the new view is fully rebuilt.
        boolean layoutChanged = layoutState != mrtdLayoutController.layoutState;
        if (layoutChanged) {
            mrtdLayoutController.layoutState = layoutState;
            MrtdCustomLayoutState mrtdCustomLayoutState = mrtdLayoutController.customLayout;
            IntroScene introScene;
            // The scene name is what the host's instructions handler receives, so each phase can
            // supply its own custom view.
            switch (layoutState) {
                case INTRO:
                    introScene = IntroScene.MRTD_PREPARING;
                    break;
                case READING:
                    introScene = IntroScene.MRTD_SCANNING;
                    break;
                case RESULT_SUCCESS:
                    introScene = IntroScene.MRTD_SCANNED;
                    break;
                case RESULT_ERROR:
                    introScene = IntroScene.MRTD_FAILED;
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }
            // The old custom view is removed first so that views from earlier phases do not pile
            // up in the container.
            FrameLayout frameLayout = (FrameLayout) mrtdCustomLayoutState.customViewContainer.getView();
            if (frameLayout != null) {
                frameLayout.removeAllViews();
            }
            SNSInstructionsViewHandler instructionsViewHandler = SdkHolder.getInstructionsViewHandler();
            // The host handler, if one is registered, is asked for a full-screen view with step
            // "IDENTITY", the document type and country, and the scene name. The provider is
            // invoked twice and reads the config each time. Having no handler, or getting a null
            // view back, means the built-in layout is used.
            View onVerificationStep = instructionsViewHandler == null ? null : instructionsViewHandler.onVerificationStep(mrtdCustomLayoutState.screen.requireContext(), "IDENTITY", ((DocumentConfig) mrtdCustomLayoutState.customViewProvider.invoke()).idDocType, introScene.getSceneName(), SNSInstructionsViewHandler.Position.FULLSCREEN.getValue(), ((DocumentConfig) mrtdCustomLayoutState.customViewProvider.invoke()).country);
            boolean containerReady;
            if (onVerificationStep != null) {
                FrameLayout frameLayout2 = (FrameLayout) mrtdCustomLayoutState.customViewContainer.getView();
                if (frameLayout2 != null) {
                    // -1 is MATCH_PARENT for both width and height, so the custom view fills the
                    // container.
                    frameLayout2.addView(onVerificationStep, new FrameLayout.LayoutParams(-1, -1));
                }
                containerReady = true;
            } else {
                containerReady = false;
            }
            // This flag is read again below and on later states to skip all built-in widgets while
            // a custom view is shown.
            mrtdCustomLayoutState.containerReady = containerReady;
            FrameLayout frameLayout3 = (FrameLayout) mrtdCustomLayoutState.customViewContainer.getView();
            if (frameLayout3 != null) {
                // 0 is VISIBLE and 8 is GONE.
                frameLayout3.setVisibility(mrtdCustomLayoutState.containerReady ? 0 : 8);
            }
            // All three groups are hidden first, so at most one group is visible after the switch
            // below.
            View view = (View) mrtdLayoutController.introGroup.getView();
            if (view != null) {
                view.setVisibility(8);
            }
            Group group = (Group) mrtdLayoutController.readingGroup.getView();
            if (group != null) {
                group.setVisibility(8);
            }
            Group group2 = (Group) mrtdLayoutController.resultGroup.getView();
            if (group2 != null) {
                group2.setVisibility(8);
            }
            // While a custom view is shown, every built-in group stays hidden.
            if (!mrtdLayoutController.customLayout.containerReady) {
                switch (layoutState) {
                    case INTRO: {
                        View view2 = (View) mrtdLayoutController.introGroup.getView();
                        if (view2 != null) {
                            view2.setVisibility(0);
                        }
                        break;
                    }
                    case READING: {
                        Group group3 = (Group) mrtdLayoutController.readingGroup.getView();
                        if (group3 != null) {
                            group3.setVisibility(0);
                        }
                        break;
                    }
                    // Both result phases share one group; the icon and texts set further down tell
                    // them apart.
                    case RESULT_SUCCESS:
                    case RESULT_ERROR: {
                        Group group4 = (Group) mrtdLayoutController.resultGroup.getView();
                        if (group4 != null) {
                            group4.setVisibility(0);
                        }
                        break;
                    }
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            // Buttons are rebound only when the phase changes. Listeners therefore persist for all
            // states within a phase, and renderState, which runs next, can override the retry
            // listener.
            mrtdLayoutController.updateButtons();
        }
        // This runs for every state, including repeats within a phase, so button labels follow
        // each state.
        mrtdLayoutController.renderState(state);
        // With a custom view in place, none of the built-in widgets below are updated.
        if (!mrtdLayoutController.customLayout.containerReady) {
            MrtdLayoutHandler layoutHandler = mrtdLayoutController.layoutHandler;
            if (layoutChanged) {
                if (isIntro) {
                    // The animation resource comes from the instruction config exposed by the
                    // layout handler's onRetry provider. It is set and started only when the intro
                    // phase is entered, and any other phase change cancels it.
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) layoutHandler.introAnimation.getView();
                    if (lottieAnimationView != null) {
                        lottieAnimationView.setAnimation(((InstructionConfig) layoutHandler.onRetry.invoke()).instructionRes);
                    }
                    LottieAnimationView lottieAnimationView2 = (LottieAnimationView) layoutHandler.introAnimation.getView();
                    if (lottieAnimationView2 != null) {
                        lottieAnimationView2.playAnimation();
                    }
                } else {
                    LottieAnimationView lottieAnimationView3 = (LottieAnimationView) layoutHandler.introAnimation.getView();
                    if (lottieAnimationView3 != null) {
                        lottieAnimationView3.cancelAnimation();
                    }
                }
            }
            if (isIntro) {
                layoutHandler.showIntro((IntroState) state);
            } else if (state instanceof ListeningState) {
                ListeningState listeningState2 = (ListeningState) state;
                TextView textView = (TextView) layoutHandler.readingTitle.getView();
                if (textView != null) {
                    textView.setText(listeningState2.title);
                }
                TextView textView2 = (TextView) layoutHandler.readingSubtitle.getView();
                if (textView2 != null) {
                    textView2.setText(listeningState2.subtitle);
                }
                ProgressBar sNSHorizontalProgressBarView = (ProgressBar) layoutHandler.readingProgress.getView();
                if (sNSHorizontalProgressBarView != null) {
                    // The bar stays indeterminate while listening, because there is no progress
                    // value yet.
                    sNSHorizontalProgressBarView.setIndeterminate(true);
                }
            } else if (state instanceof ReadingState) {
                ReadingState readingState2 = (ReadingState) state;
                // The switch to determinate and the reset to 0 happen when this state enters
                // READING or the bar is still indeterminate from a listening state. Later reading
                // states then move the bar on from its current value.
                ProgressBar currentReadingProgress = (ProgressBar) layoutHandler.readingProgress.getView();
                if (layoutChanged || (currentReadingProgress != null && currentReadingProgress.isIndeterminate())) {
                    ProgressBar sNSHorizontalProgressBarView2 = (ProgressBar) layoutHandler.readingProgress.getView();
                    if (sNSHorizontalProgressBarView2 != null) {
                        sNSHorizontalProgressBarView2.setIndeterminate(false);
                    }
                    ProgressBar sNSHorizontalProgressBarView3 = (ProgressBar) layoutHandler.readingProgress.getView();
                    if (sNSHorizontalProgressBarView3 != null) {
                        sNSHorizontalProgressBarView3.setProgress(0);
                    }
                }
                TextView textView3 = (TextView) layoutHandler.readingTitle.getView();
                if (textView3 != null) {
                    textView3.setText(readingState2.title);
                }
                TextView textView4 = (TextView) layoutHandler.readingSubtitle.getView();
                if (textView4 != null) {
                    textView4.setText(readingState2.subtitle);
                }
                ProgressBar linearProgressIndicator = (ProgressBar) layoutHandler.readingProgress.getView();
                if (linearProgressIndicator != null) {
                    // This animates from the current value. For example, a listening state
                    // followed by a reading state at 40 resets the bar to 0 and animates it to 40;
                    // a next reading state at 70 animates from 40 to 70.
                    linearProgressIndicator.setProgress(readingState2.progress, true);
                }
            } else if (state instanceof CompleteState) {
                CompleteState completeState2 = (CompleteState) state;
                if (layoutChanged) {
                    // Icon setup runs only on entering success, so repeated complete states do not
                    // replay the animate-in.
                    ImageView resultIcon = layoutHandler.getResultIcon();
                    if (resultIcon != null) {
                        SNSStepViewExtensionsKt.setSnsStepState(resultIcon, SNSStepState.APPROVED);
                    }
                    ImageView resultIcon2 = layoutHandler.getResultIcon();
                    if (resultIcon2 != null) {
                        resultIcon2.setImageDrawable(SdkHolder.INSTANCE.getIconHandler().onResolveIcon(layoutHandler.screen.requireContext(), SNSIconHandler.SNSResultIcons.SUCCESS.getImageName()));
                    }
                    ImageView resultIcon3 = layoutHandler.getResultIcon();
                    if (resultIcon3 != null) {
                        // 4 is INVISIBLE, which keeps the icon's space in the layout; it is set
                        // right before ConfigurationUtils.animateIn is called on the icon.
                        resultIcon3.setVisibility(4);
                    }
                    ImageView resultIcon4 = layoutHandler.getResultIcon();
                    if (resultIcon4 != null) {
                        ConfigurationUtils.animateIn(resultIcon4);
                    }
                }
                TextView textView5 = (TextView) layoutHandler.resultTitle.getView();
                if (textView5 != null) {
                    textView5.setText(completeState2.title);
                }
                TextView textView6 = (TextView) layoutHandler.resultSubtitle.getView();
                if (textView6 != null) {
                    // The subtitle is given null, so it does not keep text from an earlier state.
                    ConfigurationUtils.applyText(textView6, null);
                }
            } else if (state instanceof ErrorState) {
                ErrorState errorState2 = (ErrorState) state;
                if (layoutChanged) {
                    // The error icon gets a rejected step state and the failure image, but without
                    // the invisible-then-animate steps used on success.
                    ImageView resultIcon5 = layoutHandler.getResultIcon();
                    if (resultIcon5 != null) {
                        SNSStepViewExtensionsKt.setSnsStepState(resultIcon5, SNSStepState.REJECTED);
                    }
                    ImageView resultIcon6 = layoutHandler.getResultIcon();
                    if (resultIcon6 != null) {
                        resultIcon6.setImageDrawable(SdkHolder.INSTANCE.getIconHandler().onResolveIcon(layoutHandler.screen.requireContext(), SNSIconHandler.SNSResultIcons.FAILURE.getImageName()));
                    }
                }
                TextView textView7 = (TextView) layoutHandler.resultTitle.getView();
                if (textView7 != null) {
                    textView7.setText(errorState2.title);
                }
                TextView textView8 = (TextView) layoutHandler.resultSubtitle.getView();
                if (textView8 != null) {
                    ConfigurationUtils.applyText(textView8, null);
                }
            } else {
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
