package com.ixrevan.sns.internal.features.presentation.esign

import com.ixrevan.sns.internal.core.analytics.Screen

/**
 * State transform that builds a fresh documents-step state. Earlier state fields are not copied,
 * and the button is enabled once every agreement is ticked.
 */
internal class ESignContinueCoroutine(private val viewModel: ESignViewModel) : suspend (ESignViewState) -> ESignViewState {

    override suspend fun invoke(state: ESignViewState): ESignViewState {
        val documentsStep = DocumentsContent(viewModel.areAllAgreementsAccepted(), null)
        val s = viewModel.getString("sns_esign_documents_action_continue")
        val status: Boolean = viewModel.areAllAgreementsAccepted()
        val screen: Screen? = Screen.ESignDocumentsScreen
        val screenInfo = AnalyticsEvent(screen ?: viewModel.getCurrentScreen(), emptyMap())
        return ESignViewState(documentsStep, s, status, screenInfo, false)
    }
}
