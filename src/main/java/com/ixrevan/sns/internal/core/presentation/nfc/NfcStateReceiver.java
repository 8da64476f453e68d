/*
 * Listens for NFC adapter state broadcasts and turns each one into a true or false call on the
 * owning NfcDialog.
 */
package com.ixrevan.sns.internal.core.presentation.nfc;

import kotlin.jvm.internal.Intrinsics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;

public final class NfcStateReceiver extends BroadcastReceiver {

    public final NfcDialog dialog;

    public NfcStateReceiver(NfcDialog nfcDialog) {
        this.dialog = nfcDialog;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored.
        if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, NfcAdapter.ACTION_ADAPTER_STATE_CHANGED)) {
            // Adapter states: 1 off, 2 turning on, 3 on, 4 turning off
            int intExtra = intent.getIntExtra("android.nfc.extra.ADAPTER_STATE", 1);
            if (intExtra == 4 || intExtra == 1) {
                this.dialog.updateNfcState(false);
            } else if (intExtra == 3) {
                this.dialog.updateNfcState(true);
            } else if (intExtra == 2) {
                this.dialog.updateNfcState(false);
            }
        }
    }
}
