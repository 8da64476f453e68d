/*
 * Fires a LegalInfoExplainEvent. Its title comes from getString, but serviceDescription is passed
 * in unchanged.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

internal suspend fun EidMainViewModel.serviceInfoEvent() {
    fireEvent(
        LegalInfoExplainEvent(
            getString("sns_eid_serviceInfo_title"),
            serviceDescription,
            getString("sns_alert_action_dismiss")
        )
    )
}
