/*
 * Replaces only the content of the given state with a confirmation-code error carrying the
 * invalid-code message.
 */
package com.ixrevan.sns.internal.features.presentation.esign

private suspend fun ESignViewModel.ConfirmationCodeErrorBuilder(state: ESignViewState): ESignViewState {
    // Document type and config become null when there is no submission or step.
    return state.copy(
        content = ConfirmationCodeError(
            submission?.documentType,
            submission?.step?.config,
            getString("sns_confirmation_code_isNotValid")
        )
    )
}
