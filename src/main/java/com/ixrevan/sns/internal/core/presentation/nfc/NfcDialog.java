/*
 * Shows a non-cancelable alert asking the user to turn NFC on while an NFC-dependent screen is up,
 * and reports each change in NFC availability to the onStateChanged callback. The lifecycle hooks
 * drive it: onViewCreated reads the current state and registers an NfcStateReceiver on the
 * application context, onResumed re-checks the state and shows the dialog again if NFC is off, and
 * onViewDestroyed unregisters the receiver. The receiver broadcasts and the hooks both go through
 * updateNfcState. That method closes the dialog once NFC is on and calls the callback only when
 * the cached value changes. Button taps and show/dismiss events go to analytics as
 * NfcRequestPopup, tagged with the current screen.
 */
package com.ixrevan.sns.internal.core.presentation.nfc;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AlertDialog;

import com.ixrevan.sns.core.widget.SNSAlertDialogBuilder;
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate;
import com.ixrevan.sns.internal.core.analytics.Control;
import com.ixrevan.sns.internal.core.analytics.Popup;
import com.ixrevan.sns.internal.core.analytics.Screen;
import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.NfcActiveState;
import com.ixrevan.sns.internal.core.common.NfcState;
import com.ixrevan.sns.internal.core.presentation.common.BaseDialogController;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider;

import kotlin.jvm.functions.Function1;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class NfcDialog extends BaseDialogController {

    public final String dialogTag = "NfcDialog";

    public final NfcStateReceiver receiver;

    public final Function1 onStateChanged;

    public final kotlin.jvm.functions.Function0 onCancel;

    /**
     * Last value passed to onStateChanged. It starts as null, so the first call with true or false
     * always fires the callback.
     */
    public Boolean nfcEnabled;

    public static final void onSettingsClick(NfcDialog nfcDialog, DialogInterface dialogInterface, int which) {
        nfcDialog.screen.getAnalyticsDelegate().trackButtonClick(nfcDialog.screen.getScreen(), nfcDialog.screen.getIdDocSetType(), Control.SettingsButton, MapsKt.mapOf(TuplesKt.to("fromScreen", nfcDialog.screen.getScreen())), Popup.NfcRequestPopup);
        // The dialog is not closed here. It closes later, when the receiver or onResumed sees NFC
        // active and updateNfcState dismisses it.
        Intent intent = new Intent("android.settings.NFC_SETTINGS");
        // FLAG_ACTIVITY_NEW_TASK
        intent.setFlags(268435456);
        nfcDialog.screen.requireActivity().startActivity(intent);
    }

    public static final void onDismissClick(NfcDialog nfcDialog, DialogInterface dialogInterface, int which) {
        nfcDialog.logLifecycle("MRTD screen: canceled - NFC disabled");
        nfcDialog.screen.getAnalyticsDelegate().trackButtonClick(nfcDialog.screen.getScreen(), nfcDialog.screen.getIdDocSetType(), Control.DismissButton, MapsKt.mapOf(TuplesKt.to("fromScreen", nfcDialog.screen.getScreen())), Popup.NfcRequestPopup);
        // Cancellation is handed to the owner's callback only after it has been logged and
        // tracked.
        nfcDialog.onCancel.invoke();
    }

    /**
     * Both constructors differ only in the owner passed to super. Each creates a receiver bound to
     * this dialog, so adapter broadcasts come back to updateNfcState.
     */
    public NfcDialog(IdDocSetTypeProvider eidMainScreen, Function1 nfcStateChangedHandler, kotlin.jvm.functions.Function0 eidMainHandler) {
        super(eidMainScreen);
        this.receiver = new NfcStateReceiver(this);
        this.onStateChanged = nfcStateChangedHandler;
        this.onCancel = eidMainHandler;
    }

    @Override
    public final String getLogPrefix() {
        return this.dialogTag;
    }

    @Override
    public final void onResumed() {
        NfcState nfcState = ConfigurationUtils.getNfcState(this.screen.requireContext());
        NfcActiveState nfcActiveState = NfcActiveState.INSTANCE;
        updateNfcState(Boolean.valueOf(Intrinsics.areEqual(nfcState, nfcActiveState)));
        // Reads the NFC state a second time. It only re-shows an existing dialog that is not
        // already showing; if no dialog has been created yet, nothing is shown here.
        if (!Intrinsics.areEqual(ConfigurationUtils.getNfcState(this.screen.requireContext()), nfcActiveState)) {
            Dialog dialog = this.dialog;
            if (dialog != null && !dialog.isShowing()) {
                super.show();
            }
        }
    }

    @Override
    public final void onViewCreated() {
        updateNfcState(Boolean.valueOf(Intrinsics.areEqual(ConfigurationUtils.getNfcState(this.screen.requireContext()), NfcActiveState.INSTANCE)));
        try {
            logLifecycle("Registering NFC receiver.");
            // Uses the application context so that registration and the unregister call in
            // onViewDestroyed target the same context. A failure is only logged, which leaves the
            // onResumed re-check as the only way state updates arrive.
            this.screen.requireContext().getApplicationContext().registerReceiver(this.receiver, new IntentFilter("android.nfc.action.ADAPTER_STATE_CHANGED"), 2);
            logLifecycle("NFC receiver registered successfully.");
        } catch (Throwable e) {
            logError("Receiver registering error", e);
        }
    }

    @Override
    public final void onViewDestroyed() {
        // Unregistering a receiver that never registered throws. That exception is caught and
        // logged, so teardown continues.
        super.onViewDestroyed();
        try {
            logLifecycle("Unregistering NFC receiver.");
            this.screen.requireContext().getApplicationContext().unregisterReceiver(this.receiver);
            logLifecycle("NFC receiver unregistered successfully.");
        } catch (Throwable e) {
            logError("Receiver unregistering error", e);
        }
    }

    @Override
    public final void onDismissed() {
        AnalyticsDelegate analyticsDelegate = this.screen.getAnalyticsDelegate();
        Screen screen = this.screen.getScreen();
        analyticsDelegate.trackPopupDismissed(screen, this.screen.getIdDocSetType(), MapsKt.mapOf(TuplesKt.to("fromScreen", this.screen.getScreen())), Popup.NfcRequestPopup);
    }

    @Override
    public final void onShown() {
        AnalyticsDelegate analyticsDelegate = this.screen.getAnalyticsDelegate();
        Screen screen = this.screen.getScreen();
        analyticsDelegate.trackPopupShown(screen, this.screen.getIdDocSetType(), MapsKt.mapOf(TuplesKt.to("fromScreen", this.screen.getScreen())), Popup.NfcRequestPopup);
    }

    public NfcDialog(NfcReadPresenter nfcReadPresenter, Function1 onStateChanged, kotlin.jvm.functions.Function0 onCancel) {
        super(nfcReadPresenter);
        this.receiver = new NfcStateReceiver(this);
        this.onStateChanged = onStateChanged;
        this.onCancel = onCancel;
    }

    public final void updateNfcState(Boolean enabled) {
        // Dismissal happens before the duplicate check, so a showing dialog still closes when NFC
        // is reported on and the cached value is already true.
        if (Intrinsics.areEqual(enabled, Boolean.TRUE)) {
            Dialog dialog = this.dialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
        // Suppresses repeats. For example, turning off and then off both arrive as false, and only
        // the first of them reaches the callback.
        if (Intrinsics.areEqual(this.nfcEnabled, enabled)) {
            return;
        }
        this.nfcEnabled = enabled;
        this.onStateChanged.invoke(enabled);
    }

    @Override
    public final AlertDialog createDialog(LocalizedStrings strings) {
        SNSAlertDialogBuilder sNSAlertDialogBuilder = new SNSAlertDialogBuilder(this.screen.requireActivity());
        // Back presses and outside taps are ignored, so only the settings or dismiss button closes
        // the dialog.
        sNSAlertDialogBuilder.setCancelable(false);
        sNSAlertDialogBuilder.setTitle(strings.getString("sns_dialog_nfc_title"));
        sNSAlertDialogBuilder.setMessage(strings.getString("sns_dialog_nfc_message"));
        sNSAlertDialogBuilder.setPositiveButton(strings.getString("sns_dialog_nfc_action_settings"), (dialogInterface, which) -> onSettingsClick(this, dialogInterface, which));
        sNSAlertDialogBuilder.setNegativeButton(strings.getString("sns_alert_action_dismiss"), (dialogInterface, which) -> onDismissClick(this, dialogInterface, which));
        return sNSAlertDialogBuilder.create();
    }
}
