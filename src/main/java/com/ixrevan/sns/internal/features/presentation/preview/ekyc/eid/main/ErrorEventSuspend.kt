/*
 * Builds an error event for the eID main screen. The title, message and action keys are each
 * turned into text through getString, packed with the throwable and error details, and passed to
 * throwError under the E_KYC log category.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails
import com.ixrevan.sns.internal.features.data.model.common.ErrorEventData
import com.ixrevan.sns.internal.features.data.model.common.ErrorText

internal suspend fun EidMainViewModel.errorEvent(
    title: String,
    message: String,
    action: String,
    throwable: Throwable,
    errorDetails: ErrorDetails
) {
    throwError(
        data = ErrorEventData(
            throwable = throwable,
            errorDetails = errorDetails,
            errorText = ErrorText(
                title = getString(title),
                message = getString(message),
                action = getString(action)
            )
        ),
        logCategory = "E_KYC",
        false
    )
}
