/*
 * Bound function reference to EidMainScreen.onNfcStateChanged that routes each NFC on/off signal.
 * When NFC turns on, the screen's handler is called directly. When it turns off, the current NFC
 * state is checked and one of three things happens, in this order: the check is skipped by feature
 * flag, an error is shown when no NFC hardware is found, or a coroutine is launched to send the
 * user to NFC settings.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.NfcActiveState;
import com.ixrevan.sns.internal.core.common.NfcReadySate;
import com.ixrevan.sns.internal.core.common.NfcState;
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.SNSEidExceptionReason;
import com.ixrevan.sns.internal.ff.FeatureFlags;
import com.ixrevan.sns.internal.log.SnsLog;

import kotlin.jvm.functions.Function1;

public final class NfcStateChangedHandler extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public NfcStateChangedHandler(EidMainScreen eidMainScreen) {
        // Arity 1, the receiver is the screen, and the JVM signature "(Z)V" binds the call to
        // onNfcStateChanged(boolean).
        super(1, eidMainScreen, EidMainScreen.class, "onNfcStateChanged", "onNfcStateChanged(Z)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {
        // Unboxing the argument expects a non-null Boolean.
        boolean enabled = (Boolean) p;
        EidMainScreen screen = (EidMainScreen) this.receiver;
        // A disabled NFC state shows why no card can be read; an enabled one starts the reading.
        if (!enabled) {
            EidMainViewModel viewModel = (EidMainViewModel) screen.getViewModel();
            // Read fresh from the context on every call, so a change in hardware or settings since
            // the last signal is picked up.
            NfcState nfcState = ConfigurationUtils.getNfcState(screen.requireContext());
            // 1 when the device has NFC hardware (enabled or not), 0 otherwise
            int nfcSupported = !kotlin.jvm.internal.Intrinsics.areEqual(nfcState, NfcActiveState.INSTANCE)
                    && !kotlin.jvm.internal.Intrinsics.areEqual(nfcState, NfcReadySate.INSTANCE) ? 0 : 1;
            // The flag check comes first, so when skipNfcCheck is on, the user sees neither the
            // unsupported-NFC error nor the settings redirect; the disabled state is only logged.
            if (FeatureFlags.skipNfcCheck.isEnabled()) {
                SnsLog.INSTANCE.logger.d("SNSEidMain", "Skipping NFC check according to FF", null);
            } else if (nfcSupported == 0) {
                // Shows an error with reason NFCNotAvailable and the nfcIsNotSupported string key,
                // and attaches ErrorButtonAction as the button's action.
                viewModel.showError("NFC not supported", SNSEidExceptionReason.NFCNotAvailable, "sns_alert_nfcIsNotSupported",
                        ErrorButtonAction.INSTANCE);
            } else {
                SnsLog.INSTANCE.logger.d("SNSEidMain", "On NFC disabled", null);
                // Launched in viewModelScope with a default start, so the settings event is fired
                // from a coroutine that is cancelled along with the view model.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FireEventContinuation(viewModel, null));
            }
        } else {
            // The disabled case is handled above without calling this method, so onNfcStateChanged
            // is only ever called here with true.
            screen.onNfcStateChanged(true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
