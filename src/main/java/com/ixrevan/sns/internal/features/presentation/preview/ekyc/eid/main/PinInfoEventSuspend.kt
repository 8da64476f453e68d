/*
 * Fires a PinExplainEvent with the PIN info text and a dismiss label.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

internal suspend fun EidMainViewModel.pinInfoEvent() {
    fireEvent(
        PinExplainEvent(
            getString("sns_eid_pinInfo_text"),
            getString("sns_alert_action_dismiss")
        )
    )
}
