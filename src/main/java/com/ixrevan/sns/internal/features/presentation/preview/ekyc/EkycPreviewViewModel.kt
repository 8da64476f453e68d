package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.core.presentation.base.BaseStateViewModel
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycConfirmData
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantApiHolderImpl
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader
import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.utils.DurationFormatter
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * The eKYC step: it starts the check of the step's document set; the source sends a code, which
 * the screen takes and confirms, or has the ID card read (eID) or the applicant allow it on its own
 * page (OAuth), after which the check's status is polled; the step completes once the check is done.
 */
class EkycPreviewViewModel internal constructor(
    private val idDocSetType: String,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    internal val applicantRepository: ApplicantRepository,
    private val applicantDataLoader: ApplicantDataLoader,
) : BaseStateViewModel<EkycScopeState>(commonRepository, dynamicRepository) {

    override val defaultState: EkycScopeState get() = EkycEmptyState

    /** The status poll under way; a submitted code stops it. */
    var pendingJob: Job? = null

    /** The countdown before a new code may be asked for; a full code stops it. */
    @JvmField var resendJob: Job? = null

    private val prepared = CompletableDeferred<Unit>()

    override suspend fun onPrepare() {
        startCheck()
        prepared.complete(Unit)
    }

    suspend fun awaitViewModelPrepared() = prepared.await()

    /** Starts the check again: the source sends a new code. */
    fun resend() {
        viewModelScope.launch { startCheck() }
    }

    private suspend fun startCheck() {
        showProgress(true)
        try {
            val applicant = loadApplicant() ?: return
            handleResponse(applicantRepository.createSession(applicant.id, idDocSetType))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            handleError(e)
        } finally {
            showProgress(false)
        }
    }

    suspend fun loadApplicant(): ApplicantDataResponse? = applicantRepository.getApplicant()

    /** Takes the server's answer: a code to enter (with a new countdown), the check done, or failed. */
    fun handleResponse(response: EkycResponse) {
        when (response.status) {
            "confirmationRequired" if response.eidUrl != null -> {
                polledConfirmationId = response.confirmationId
                fireEvent(OpenEidEvent(response))
            }
            "confirmationRequired" if response.oauthUrl != null -> {
                polledConfirmationId = response.confirmationId
                val oauthUrl = response.oauthUrl
                updateState {
                    val instructions = EkycOauthInstructions(getString("sns_ekyc_instructions_oauth_title"), null, getString("sns_ekyc_action_continue"))
                    EkycOauthState(instructions, InstructionsSource(oauthUrl.substringBeforeLast('/') + "/", oauthUrl))
                }
            }
            "confirmationRequired" -> {
                updateState { prev -> (prev as? EkycResendResult ?: EkycResendResult()).copy(message = null, response = response) }
                resendJob?.cancel()
                resendJob = viewModelScope.launch { CountdownTimer(this@EkycPreviewViewModel)(this) }
            }
            "completed" -> {
                pendingJob?.cancel()
                finish()
            }
            else -> {
                pendingJob?.cancel()
                handleError(SNSGeneralException("eKYC check ${response.status}"))
            }
        }
    }

    /** The check the ID card is read for, or the source's page confirms. */
    private var polledConfirmationId: String? = null

    /**
     * A link tapped on the source's page: one under [baseUrl] stays in the page; any other is the
     * source handing the check back, whose status is then polled.
     */
    fun handleUrl(baseUrl: String, uri: Uri): Boolean {
        if (uri.toString().startsWith(baseUrl)) return false
        pollCheck()
        return true
    }

    /** The ID card was read, or the source's page handed back: the check's status is polled until it is done. */
    fun pollCheck() {
        val confirmationId = polledConfirmationId ?: return
        pendingJob?.cancel()
        pendingJob = viewModelScope.launch {
            val applicant = loadApplicant() ?: return@launch
            PollingSubmit(this@EkycPreviewViewModel, applicant.id, confirmationId)(this)
        }
    }

    /** Asks how [confirmationId]'s check stands; a check still pending is asked again by the poll. */
    suspend fun submitEkycConfirm(applicantId: String, confirmationId: String, data: EkycConfirmData) {
        try {
            val response = (applicantDataLoader.api as ApplicantApiHolderImpl).api.confirmEkyc(applicantId, confirmationId, data)
            if (response.status != "pending") handleResponse(response)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            pendingJob?.cancel()
            handleError(e)
        }
    }

    fun handleError(error: Throwable) = throwError(error, idDocSetType)

    /** The code entry as it stands, or a fresh one. */
    fun loadState(): EkycResendResult = currentState() as? EkycResendResult ?: EkycResendResult()

    fun loadResendResult(): EkycResendResult = loadState()

    /** The countdown's label for [seconds] left. */
    suspend fun formatRemaining(seconds: Long): String {
        val time = DurationFormatter.formatDuration(seconds)
        return getString("sns_confirmation_code_resendCountdown")?.replace("{time}", time) ?: time
    }

    /** Confirms the code the screen took. */
    fun launch(action: CodeSubmitAction) {
        viewModelScope.launch { action() }
    }
}
