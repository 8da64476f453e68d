/*
 * Builds a fresh agreement screen state, with the continue text and agreement analytics screen,
 * from the view model's last-agreement visibility flag.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import com.ixrevan.sns.internal.core.analytics.Screen

internal suspend fun ESignViewModel.AgreementStateBuilder(state: ESignViewState): ESignViewState {
    // The same visibility flag drives both the agreements content and the flag after the button
    // text.
    return ESignViewState(
        AgreementsContent(isLastAgreementItemVisible),
        getString("sns_esign_agreement_action_continue"),
        isLastAgreementItemVisible,
        AnalyticsEvent(Screen.ESignAgreementScreen, emptyMap()),
        false,
    )
}
