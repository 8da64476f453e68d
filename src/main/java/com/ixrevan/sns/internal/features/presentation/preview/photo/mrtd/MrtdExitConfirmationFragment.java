/*
 * Controls a non-cancelable alert that asks the user to confirm leaving the MRTD scan. It is
 * driven by an ExitConfirmationViewModel created lazily from the supplied provider. Once the view
 * exists, the view model's state is observed, and each DialogEffect either shows the alert through
 * the base class or dismisses it. Each button reports a popup-control event, clears the saved
 * visibility flag and then runs the matching view-model callback. Shown and dismissed events go to
 * the screen's analytics delegate. Every event carries the host screen as "fromScreen".
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import android.app.Dialog;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder;
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.analytics.Popup;
import com.ixrevan.sns.internal.core.analytics.Screen;
import com.ixrevan.sns.internal.core.presentation.common.BaseDialogController;
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class MrtdExitConfirmationFragment extends BaseDialogController {

    public final String screenName;

    /**
     * The provider runs on the first getValue, from onViewCreated or a button click, and the same
     * view model is reused after that.
     */
    public final Lazy presenter;

    public MrtdExitConfirmationFragment(MrtdScreen mrtdScreen, Function0<ExitConfirmationViewModel> presenterProvider) {
        super(mrtdScreen);
        this.screenName = "MrtdExitConfirmation";
        this.presenter = LazyKt.lazy(presenterProvider);
    }

    /**
     * Maps each effect to a dialog action: CountryResult shows the alert, RetryContinuation
     * dismisses it, and any other value throws NoWhenBranchMatchedException. The view model's
     * state starts at RetryContinuation, so an early effect can ask for a dismiss, which does
     * nothing when no dialog is open.
     */
    public static final Unit handleEffect(MrtdExitConfirmationFragment mrtdExitConfirmationFragment, DialogEffect dialogEffect) {
        if (Intrinsics.areEqual(dialogEffect, CountryResult.INSTANCE)) {
            // Calls the base show directly because this class's own show override throws.
            mrtdExitConfirmationFragment.super$show();
        } else {
            if (!Intrinsics.areEqual(dialogEffect, RetryContinuation.INSTANCE)) {
                throw new NoWhenBranchMatchedException();
            }
            Dialog dialog = mrtdExitConfirmationFragment.dialog;
            if (dialog != null) {
                // A dialog that exists but is not visible is left alone. Only a showing dialog is
                // dismissed.
                if (!dialog.isShowing()) {
                    dialog = null;
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        }
        return Unit.INSTANCE;
    }

    public static final void onCancelClicked$lambda$2(MrtdExitConfirmationFragment mrtdExitConfirmationFragment, DialogInterface dialogInterface, int which) {
        Screen screen = mrtdExitConfirmationFragment.screen.getScreen();
        String idDocSetType = mrtdExitConfirmationFragment.screen.getIdDocSetType();
        Control control = Control.CancelButton;
        Popup popup = Popup.MrtdExitPopup;
        Map map = MapsKt.mapOf(TuplesKt.to("fromScreen", mrtdExitConfirmationFragment.screen.getScreen()));
        AnalyticsDelegate.trackPopupControl(screen, idDocSetType, control, map, popup);
        ExitConfirmationViewModel viewModel = (ExitConfirmationViewModel) mrtdExitConfirmationFragment.presenter.getValue();
        SavedStateProperty isShowingState = viewModel.isShowingState;
        // The flag is set to false before onCancel runs, so the callback already sees the dialog
        // marked as hidden in the saved state.
        isShowingState.savedStateHandle.set(isShowingState.key, Boolean.FALSE);
        viewModel.onCancel.invoke();
    }

    public static final void onConfirmClicked$lambda$1(MrtdExitConfirmationFragment mrtdExitConfirmationFragment, DialogInterface dialogInterface, int which) {
        Screen screen = mrtdExitConfirmationFragment.screen.getScreen();
        String idDocSetType = mrtdExitConfirmationFragment.screen.getIdDocSetType();
        Control control = Control.ConfirmButton;
        Popup popup = Popup.MrtdExitPopup;
        Map map = MapsKt.mapOf(TuplesKt.to("fromScreen", mrtdExitConfirmationFragment.screen.getScreen()));
        AnalyticsDelegate.trackPopupControl(screen, idDocSetType, control, map, popup);
        ExitConfirmationViewModel viewModel = (ExitConfirmationViewModel) mrtdExitConfirmationFragment.presenter.getValue();
        SavedStateProperty isShowingState = viewModel.isShowingState;
        // Follows the same order as the cancel path: the flag is cleared first, then onConfirm
        // runs.
        isShowingState.savedStateHandle.set(isShowingState.key, Boolean.FALSE);
        viewModel.onConfirm.invoke();
    }

    @Override
    public final AlertDialog createDialog(LocalizedStrings localizedStrings) {
        // setCancelable(false) stops back presses and outside touches from closing the alert. The
        // user can close it only through its two buttons, and each button also resets the
        // visibility flag.
        return new SNSAlertDialogBuilder(this.screen.requireActivity()).setMessage(localizedStrings.getString("sns_mrtdscan_alert_aboutToExit")).setPositiveButton(localizedStrings.getString("sns_alert_action_confirm"), (dialogInterface, which) -> onConfirmClicked$lambda$1(this, dialogInterface, which)).setNegativeButton(localizedStrings.getString("sns_alert_action_cancel"), (dialogInterface, which) -> onCancelClicked$lambda$2(this, dialogInterface, which)).setCancelable(false).create();
    }

    @Override
    public final String getLogPrefix() {
        return this.screenName;
    }

    @Override
    public final void onDismissed() {
        Screen screen = this.screen.getScreen();
        String idDocSetType = this.screen.getIdDocSetType();
        Popup popup = Popup.MrtdExitPopup;
        Map map = MapsKt.mapOf(TuplesKt.to("fromScreen", this.screen.getScreen()));
        this.screen.getAnalyticsDelegate().trackPopupDismissed(screen, idDocSetType, map, popup);
    }

    @Override
    public final void onShown() {
        Screen screen = this.screen.getScreen();
        String idDocSetType = this.screen.getIdDocSetType();
        Popup popup = Popup.MrtdExitPopup;
        Map map = MapsKt.mapOf(TuplesKt.to("fromScreen", this.screen.getScreen()));
        this.screen.getAnalyticsDelegate().trackPopupShown(screen, idDocSetType, map, popup);
    }

    @Override
    public final void onViewCreated() {
        // This is the first use of presenter in the normal flow, so the view model is created
        // here. Its effects are then routed to handleEffect.
        observeState((ExitConfirmationViewModel) this.presenter.getValue(), effect -> handleEffect(this, (DialogEffect) effect));
    }

    // Always throws a NullPointerException; the dialog is shown through handleEffect
    @Override
    public final void show() {
        throw null;
    }

    /**
     * This gives handleEffect access to the base class's show while bypassing the throwing
     * override.
     */
    private void super$show() {
        super.show();
    }
}
