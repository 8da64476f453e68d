package com.ixrevan.sns.internal.features.domain.esign

/**
 * The e-sign view model is handed one but confirms the code with the agreements through
 * [AgreementsUseCase], so it has no call of its own.
 */
internal class ConfirmOtpUseCase
