/*
 * Checks an entered code through the use case: a successful result goes to handleStatus, and a
 * failed one is logged, checked for being critical and shown as a delayed error message.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code

import com.ixrevan.sns.internal.core.common.ErrorMessageUtils
import com.ixrevan.sns.internal.log.SnsLog

internal suspend fun CodeConfirmationViewModel.checkCode(
    code: String,
    identifier: String
) {
    try {
        messageState.value = null
        val result = useCase.fetchDocumentStatus(code, identifier)
        if (result.isSuccess) {
            handleStatus(
                result.getOrThrow()
            )
        }
        val exception = result.exceptionOrNull()
        if (exception != null) {
            SnsLog.e("OtpInputViewModel", "Check code error", exception)
            checkThrowableIsCritical(exception)
            showMessageDelayed(
                ErrorMessageUtils.getErrorMessage(
                    exception,
                    getStrings()
                )
            )
        }
    } finally {
        // Runs even if a call above throws, so progress is hidden on every path.
        showProgress(false)
    }
}
