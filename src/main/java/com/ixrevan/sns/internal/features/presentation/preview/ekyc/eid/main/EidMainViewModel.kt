package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import android.app.Activity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.core.presentation.base.BaseStateViewModel
import com.ixrevan.sns.core.presentation.base.ErrorEvent
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails
import com.ixrevan.sns.internal.features.data.model.common.ErrorEventData
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.ekyc.EkycErrorRepository
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.AuthadaInteraction
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.SNSEidExceptionReason
import com.ixrevan.sns.internal.log.SnsLog
import de.authada.eid.EidFailure
import de.authada.eid.EidSession
import de.authada.eid.EidStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The eID reading: the card reader asks for the PIN (the CAN before the last try, the transport
 * PIN and a new PIN on a new card), proves the card to the eID server at [url] and the screen
 * hands the result to the eKYC step; a wrong PIN or CAN is asked for again, any other failure (a
 * locked card) is reported to the backend and shown.
 */
internal class EidMainViewModel(
    token: String?,
    private val url: String?,
    certificatePem: String?,
    val ekycErrorRepository: EkycErrorRepository,
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseStateViewModel<EidMainViewState>(commonRepository, dynamicRepository) {

    private val session = EidSession(token, url, certificatePem)

    override val defaultState: EidMainViewState
        get() = Scanning(null, null, null, null, null, CancelReading.INSTANCE, null, null, analytics)

    private val analytics = AnalyticsWrapper(Screen.Other, emptyMap<String, Any>())

    /** The hint under the reading: searching for the card, or reading it. */
    val hintFlow = MutableStateFlow<String?>(null)

    /** The reader's request the user has yet to answer. */
    val pendingResult = MutableStateFlow<EidStep?>(null)

    /** The service provider the card is shown to: the eID server. */
    val serviceDescription: String? get() = url

    /** The PIN given before the reader asked for the CAN; it is tried once the CAN is right. */
    private var pinForCan: String? = null

    /** The event the CAN is asked with while the transport PIN is replaced, which carries both PINs. */
    private var transportPinCan: EnterCanForTransportPinEvent? = null

    private var reading = false

    /** Starts reading once NFC is on (once per screen). */
    fun startReading() {
        if (reading) return
        reading = true
        read { start() }
    }

    fun enterPin(pin: String) = read { enterPin(pin).also { if (it is EidStep.NeedCan) pinForCan = pin } }

    fun enterCan(can: String, pin: String) {
        pinForCan = pin.takeIf { it.isNotEmpty() }
        read { enterCan(can) }
    }

    fun changePin(transportPin: String, newPin: String) {
        transportPinCan = EnterCanForTransportPinEvent(transportPin, newPin, null)
        read { enterTransportPin(transportPin, newPin) }
    }

    /** The CAN asked while the transport PIN is replaced: once it is right, the PINs are given again. */
    fun enterCanForTransportPin(can: String, transportPin: String, newPin: String) =
        read { enterCan(can).takeIf { it is EidStep.Failed } ?: enterTransportPin(transportPin, newPin) }

    /** Runs one reader step off the main thread, then takes its outcome. */
    private fun read(step: EidSession.() -> EidStep) {
        viewModelScope.launch {
            nfcScanHint(true)
            val cancel = getString("sns_alert_action_cancel")
            updateState { Scanning(null, null, hintFlow.value, null, cancel, CancelReading.INSTANCE, null, null, analytics) }
            val next = withContext(Dispatchers.IO) { session.step() }
            pendingResult.value = next
            when (next) {
                is EidStep.NeedPin -> pinForCan?.let { pin -> pinForCan = null; enterPin(pin) }
                    ?: fireEvent(AuthadaInteractionEvent(AuthadaInteraction(next)))
                is EidStep.NeedCan -> fireEvent(transportPinCan ?: EnterCanEvent(pinForCan.orEmpty()))
                EidStep.NeedTransportPin -> fireEvent(ChangePinEvent.INSTANCE)
                is EidStep.Done -> finishWithResult(Activity.RESULT_OK)
                is EidStep.Failed -> if (next.reason == EidFailure.WRONG_CAN || (next.attemptsLeft > 0 && (next.reason == EidFailure.WRONG_PIN || next.reason == EidFailure.WRONG_TRANSPORT_PIN))) askAgain(next)
                    else showError("eID reading failed: ${next.reason}", reasonOf(next))
            }
        }
    }

    /** A wrong PIN or CAN is reported and asked for again; the screen says so from [pendingResult], with the tries left. */
    private suspend fun askAgain(failed: EidStep.Failed) {
        reportExceptionReason(reasonOf(failed))
        fireEvent(when (failed.reason) {
            EidFailure.WRONG_CAN -> transportPinCan ?: EnterCanEvent(pinForCan.orEmpty())
            EidFailure.WRONG_TRANSPORT_PIN -> ChangePinEvent.INSTANCE
            else -> AuthadaInteractionEvent(AuthadaInteraction(failed))
        })
    }

    private fun reasonOf(failed: EidStep.Failed): SNSEidExceptionReason = when (failed.reason) {
        // Two tries left: the first try was wrong; one left: the next is the last.
        EidFailure.WRONG_PIN -> if (failed.attemptsLeft >= 2) SNSEidExceptionReason.WrongPinFirstAttempt else SNSEidExceptionReason.WrongPinLastAttempt
        EidFailure.WRONG_TRANSPORT_PIN -> if (failed.attemptsLeft >= 2) SNSEidExceptionReason.WrongTransportPinFirstAttempt else SNSEidExceptionReason.WrongTransportPinLastAttempt
        EidFailure.WRONG_CAN -> SNSEidExceptionReason.WrongCan
        EidFailure.CARD_LOCKED -> SNSEidExceptionReason.CardLocked
        EidFailure.CARD_DEACTIVATED -> SNSEidExceptionReason.CardDeactivated
        EidFailure.NO_CARD -> SNSEidExceptionReason.NoEidCard
        EidFailure.CERTIFICATE_PINNING -> SNSEidExceptionReason.CertificatePinningFailed
        EidFailure.INVALID_TOKEN -> SNSEidExceptionReason.InvalidToken
        EidFailure.NETWORK -> SNSEidExceptionReason.NetworkError
    }

    /**
     * Reports [reason] to the backend, then shows the error with [messageKey]'s text; [action] is
     * the error's button (it closes the error).
     */
    fun showError(
        message: String,
        reason: SNSEidExceptionReason,
        messageKey: String = "sns_ekyc_error_common",
        action: ButtonAction = ErrorButtonAction,
    ) {
        SnsLog.i("SNSEidMain", "$message ($reason, $action)")
        viewModelScope.launch {
            reportExceptionReason(reason)
            val error = SNSGeneralException(message, reason.code)
            errorEvent("sns_confirmation_result_ekyc_failure_title", messageKey, "sns_alert_action_dismiss", error, ErrorDetails(error, reason))
        }
    }

    /** Shows the error [data] with its own texts; [logCategory] names the step in the log. */
    fun throwError(data: ErrorEventData, logCategory: String, critical: Boolean) {
        SnsLog.i("SNSEidMain", "$logCategory error (critical=$critical): ${data.throwable?.message}")
        fireEvent(ErrorEvent(data, logCategory))
    }
}
