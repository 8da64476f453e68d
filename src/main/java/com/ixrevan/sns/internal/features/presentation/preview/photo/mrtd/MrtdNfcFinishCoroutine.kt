package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadingState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.firstOrNull

// Waits for the first matching NFC event, then finishes the screen after a short delay
internal suspend fun MrtdReadViewModel.finishAfterNfc() {
    // Returns without finishing if the flow completes before any NfcReadingState arrives.
    nfcReadState.state.firstOrNull { it is NfcReadingState } ?: return
    // The completed state stays on screen for three seconds before the screen finishes.
    delay(3000)
    finish(FinishResult())
}
