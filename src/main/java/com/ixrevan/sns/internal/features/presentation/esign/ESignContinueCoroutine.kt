package com.ixrevan.sns.internal.features.presentation.esign

import com.ixrevan.sns.internal.core.analytics.Screen

/**
 * State transform that builds a fresh documents-step state. Earlier state fields are not copied,
 * and the button flag follows hasPendingAgreements.
 */
internal class ESignContinueCoroutine(private val viewModel: ESignViewModel) : suspend (ESignViewState) -> ESignViewState {

    override suspend fun invoke(state: ESignViewState): ESignViewState {
        val documentsStep = ShowDocumentsLambda()
        val s = viewModel.getString("sns_esign_documents_action_continue")
        val status: Boolean = viewModel.hasPendingAgreements()
        val screen: Screen? = Screen.ESignDocumentsScreen
        val screenInfo = AnalyticsEvent(screen ?: viewModel.currentScreen, emptyMap())
        return ESignViewState(documentsStep, s, status, screenInfo, false)
    }
}
