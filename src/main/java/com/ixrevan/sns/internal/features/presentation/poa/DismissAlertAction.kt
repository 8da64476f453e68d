package com.ixrevan.sns.internal.features.presentation.poa

import com.ixrevan.sns.internal.features.domain.documents.DocumentDetails

internal class DismissAlertAction(private val hostViewModel: PoaInteractor, private val document: DocumentDetails) {

    suspend fun perform() {
        // The alert shows the document's error; only the button label is looked up by key.
        hostViewModel.showWarningBottomSheet(
            document.error,
            hostViewModel.getString("sns_alert_action_dismiss"),
        )
    }

}
