package com.ixrevan.sns.internal.features.presentation.esign

import com.ixrevan.sns.internal.features.data.model.esign.EsignResponse

private suspend fun ESignViewModel.SaveProvidedDataHandler(data: EsignResponse) {
    // Handling the saved response just shows the agreements from the same data.
    showAgreements(data)
}
