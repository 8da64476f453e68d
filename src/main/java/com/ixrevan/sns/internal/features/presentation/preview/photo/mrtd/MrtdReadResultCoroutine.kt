package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails
import com.ixrevan.sns.internal.features.data.model.common.MRTDError
import com.ixrevan.sns.internal.log.SnsLog

// coroutine extension: sends the MRTD read error and finishes the screen
internal suspend fun MrtdReadViewModel.readResult(finishWithSuccess: Boolean) {
    // showProgress(false) runs in finally, so the progress indicator is cleared even when sending
    // or throwError throws.
    try {
        // Rejection takes priority. Otherwise a failed read is reported as a cancel and any other
        // state as a skip.
        val error = when {
            nfcReadState.isLastErrorAccessRejected -> {
                SnsLog.d("SumSubNfc", "NFC access data rejected")
                MRTDError.AccessDataRejected
            }
            else -> {
                SnsLog.d("SumSubNfc", "NFC skipped by user")
                if (nfcReadState.hasFailedAttempts) MRTDError.UserCanceled else MRTDError.UserSkipped
            }
        }
        val r = mrtdSender.sendMrtdError(
            imageId = accessMode.imageId,
            country = accessMode.country,
            idDocType = accessMode.idDocType,
            error = error,
        )
        // A send failure goes to throwError unless the read is optional. A successful send or an
        // ignored failure finishes with finishWithSuccess.
        r.exceptionOrNull()
            ?.takeIf { !accessMode.nfcReadOptional }
            ?.let { throwError(ErrorDetails(exception = it), idDocSetType) }
            ?: finish(FinishResult(finishWithSuccess))
    } finally {
        showProgress(false)
    }
}
