/*
 * Replaces the document state with a downloading hint label when it is an ESignDocumentState; any
 * other state comes back as an unchanged copy.
 */
package com.ixrevan.sns.internal.features.presentation.esign

internal suspend fun ESignViewModel.runESignDownloadingHintLambda(state: ESignViewState): ESignViewState {
    val documentState = state.documentState
    if (documentState !is ESignDocumentState) {
        return state.copy()
    }
    val stateValue = this.getString("sns_esign_documents_hint_downloading")
    return state.copy(documentState = ESignDocumentState(ESignLabel(stateValue, null, true, null)))
}
