package com.ixrevan.sns.internal.features.presentation.esign

import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.features.data.model.esign.EsignApplicantData

internal suspend fun ESignViewModel.ProvidedDataStateBuilder(
    esignData: EsignApplicantData,
    state: ESignViewState,
): ESignViewState {
    // A null field list shows as an empty list; the flag after the button text is always true.
    return ESignViewState(
        ProvidedDataContent(esignData.fields ?: listOf()),
        getString("sns_esign_provided_data_action_continue"),
        true,
        AnalyticsEvent(Screen.ESignDataScreen, emptyMap()),
        false,
    )
}
