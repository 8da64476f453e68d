package com.ixrevan.sns.internal.features.presentation.paymentmethod.upload

import com.ixrevan.sns.internal.features.domain.documents.DocumentDetails

internal class DismissButtonTextContinuation(
    private val viewModel: PaymentMethodUploadViewModel,
    private val documentDetails: DocumentDetails,
) {

    /**
     * Reuses the warning sheet: the document's warning is the text, and the localized
     * "sns_alert_action_dismiss" string is the action label.
     */
    suspend operator fun invoke() {
        viewModel.showWarningBottomSheet(
            documentDetails.error ?: "",
            viewModel.getString("sns_alert_action_dismiss").orEmpty()
        )
    }
}
