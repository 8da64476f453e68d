/*
 * Requests a new code for the identifier through dataSource and records the outcome in the host's
 * attemptStore. On success with a response id it saves an expiration time for the identifier and
 * stores a CodeRequested attempt. On failure it logs, checks criticality, stores a
 * CodeRequestFailed with the message and reports Failed to the host.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code

import com.ixrevan.sns.internal.core.common.ErrorMessageUtils
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequestFailed
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequested
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel
import com.ixrevan.sns.internal.log.SnsLog
import java.util.concurrent.TimeUnit

internal suspend fun CodeConfirmationViewModel.requestCode(
    type: String,
    identifier: String
) {
    try {
        val result = dataSource.requestCode(type, identifier)
        if (result.isSuccess) {
            val response = result.getOrThrow()
            val responseIdentifier = response.id
            // A success without a response id saves nothing and leaves latestAttempt unchanged.
            if (responseIdentifier != null) {
                // A missing codeLength falls back to 6 and a missing resendDelay to 60 seconds;
                // for example a resendDelay of 30 saves now plus 30000 ms as the expiration.
                val codeLength = response.codeLength ?: 6
                (this@requestCode.host as VerificationHostViewModel).verificationSettings.saveExpiration(
                    identifier,
                    System.currentTimeMillis() +
                            TimeUnit.SECONDS.toMillis(response.resendDelay ?: 60L)
                )
                val store = (this@requestCode.host as VerificationHostViewModel).attemptStore
                store.latestAttempt = CodeRequested(
                    identifier,
                    responseIdentifier,
                    codeLength
                )
            }
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            SnsLog.e("OtpInputViewModel", "Request code error", exception)
            checkThrowableIsCritical(exception)
            val errorMessage = ErrorMessageUtils.getErrorMessage(
                exception,
                getStrings()
            )
            // Every host access casts to VerificationHostViewModel, so any other host throws
            // ClassCastException.
            val store = (this@requestCode.host as VerificationHostViewModel).attemptStore
            store.latestAttempt = CodeRequestFailed(errorMessage, identifier)
            (this@requestCode.host as VerificationHostViewModel).handleCodeResult(
                Failed(
                    exception
                )
            )
        }
    } finally {
        // This pairs with showProgress(true) in onConfirmClick and onFirstAttach and runs even
        // when the request throws.
        showProgress(false)
    }
}
