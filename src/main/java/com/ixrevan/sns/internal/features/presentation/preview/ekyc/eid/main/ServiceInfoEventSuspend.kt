package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

/**
 * The title and button come from string keys. The description is serviceDescription as stored.
 */
internal suspend fun EidMainViewModel.serviceInfoEvent() {
    fireEvent(
        LegalInfoExplainEvent(
            title = getString("sns_eid_serviceInfo_title"),
            description = serviceDescription,
            action = getString("sns_alert_action_dismiss")
        )
    )
}
