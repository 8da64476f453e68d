package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import com.ixrevan.sns.internal.core.common.ConfigurationUtils;
import com.ixrevan.sns.internal.core.common.NfcActiveState;
import com.ixrevan.sns.internal.core.common.NfcReadyState;
import com.ixrevan.sns.internal.core.common.NfcState;
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.SNSEidExceptionReason;
import com.ixrevan.sns.internal.ff.FeatureFlags;
import com.ixrevan.sns.internal.log.SnsLog;

import kotlin.jvm.functions.Function1;

/**
 * Function reference to EidMainScreen.onNfcStateChanged(boolean), used as the NFC state callback.
 */
public final class NfcStateChangedHandler extends E9.p_2 implements Function1 {
    public NfcStateChangedHandler(EidMainScreen eidMainScreen) {
        super(1, eidMainScreen, EidMainScreen.class, "onNfcStateChanged", "onNfcStateChanged(Z)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p) {
        boolean enabled = (Boolean) p;
        EidMainScreen screen = (EidMainScreen) this.receiver;
        // Only a disabled NFC state is acted on. The enabled branch does nothing further.
        if (!enabled) {
            EidMainViewModel viewModel = (EidMainViewModel) screen.viewModel$delegate.getValue();
            NfcState nfcState = ConfigurationUtils.getNfcState(screen.requireContext());
            // 1 when the device has NFC hardware (enabled or not), 0 otherwise
            int nfcSupported = !E9.s_2.b(nfcState, NfcActiveState.INSTANCE)
                    && !E9.s_2.b(nfcState, NfcReadyState.INSTANCE) ? 0 : 1;
            // The flag is checked first, so when it is on, even a device without NFC gets no
            // error.
            if (FeatureFlags.skipNfcCheck.isEnabled()) {
                SnsLog.INSTANCE.logger.d("SNSEidMain", "Skipping NFC check according to FF", null);
            } else if (nfcSupported == 0) {
                EidMainViewModel.showError(viewModel, "NFC not supported", SNSEidExceptionReason.NFCNotAvailable, "sns_alert_nfcIsNotSupported",
                        ErrorButtonAction.INSTANCE, 20);
            } else {
                // NFC exists but is off, so FireEventContinuation asks the screen to open the NFC
                // settings.
                SnsLog.INSTANCE.logger.d("SNSEidMain", "On NFC disabled", null);
                R9.i_2.d(androidx.lifecycle.d0_2.a(viewModel), null, null, new FireEventContinuation(viewModel, null), 3, null);
            }
        } else {
            EidMainScreenCompanion companion = EidMainScreen.Companion;
        }
        return n9.H_2.a;
    }
}
