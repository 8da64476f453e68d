/*
 * Sets the NFC hint text from the scan state. When not scanning, it also clears pendingResult.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

internal suspend fun EidMainViewModel.nfcScanHint(scanning: Boolean) {
    if (scanning) {
        hintFlow.value = getString("sns_eid_nfcScan_hint_scanning")
    } else {
        hintFlow.value = getString("sns_eid_nfcScan_hint_searching")
        pendingResult.value = null
    }
}
