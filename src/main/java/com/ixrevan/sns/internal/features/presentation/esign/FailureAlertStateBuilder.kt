package com.ixrevan.sns.internal.features.presentation.esign

// Only an alert state gets its title and dismiss text replaced; anything else is kept as is.
private suspend fun ESignViewModel.FailureAlertStateBuilder(result: ESignViewState): ESignViewState {
    // Non-alert content comes back as an equal copy.
    val errorAlert = result.content as? AlertErrorState ?: return result.copy(content = result.content)
    return result.copy(
        content = errorAlert.copy(
            alertParams = AlertDialogParams(
                null,
                getString("sns_confirmation_result_%s_failure_title".format("esign")),
                false,
                getString("sns_alert_action_dismiss")
            ),
        )
    )
}
