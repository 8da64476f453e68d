/*
 * Runs the confirmation-code step for one identifier, held in stepId, on the shared host. On first
 * attach it asks for a code in the background, unless the host's latest attempt is already a
 * CodeRequested for this step. handleStatus turns a verification response into a host result and
 * may write the host's settings or attempt store. The view state combines the step's settings
 * flow, the step's attempt state and messageState through ViewStateBuilder. A message set by
 * showMessageDelayed is followed one second later by MessageExpired on eventFlow.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewModelOptions
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.data.model.common.remote.response.Status
import com.ixrevan.sns.internal.features.data.model.common.remote.response.IdentifierVerificationResponse
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.ApplicantUseCase
import com.ixrevan.sns.internal.features.domain.DocumentStatusUseCase
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeRequested
import com.ixrevan.sns.internal.features.presentation.verification2.host.HostState
import com.ixrevan.sns.internal.features.presentation.verification2.host.Rejected
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class CodeConfirmationViewModel(
    @JvmField val host: VerificationHost,
    @JvmField val stepId: String,
    @JvmField val identifierType: ValidationIdentifierType,
    @JvmField val dataSource: ApplicantUseCase,
    @JvmField val useCase: DocumentStatusUseCase,
    repository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseViewModel2(repository, dynamicRepository, ViewModelOptions(3)) {

    companion object {
        const val DEFAULT_INT = 0
    }

    @JvmField val messageState = MutableStateFlow<CharSequence?>(null)
    /**
     * With no collector, emitted events are dropped; with collectors, up to five events wait in
     * the buffer before emit suspends.
     */
    private val verificationEvents = MutableSharedFlow<Any>(extraBufferCapacity = 5)
    val eventFlow = verificationEvents.asSharedFlow()

    /**
     * Compares the raw status string with each Status value; any unmatched status, unknown ones
     * included, is treated as pending. In that branch this call suspends for about one second
     * before returning.
     */
    suspend fun handleStatus(result: IdentifierVerificationResponse) {
        when (result.status) {
            Status.VERIFIED.value -> {
                // The step is marked submitted before Verified is reported, so the host sees the
                // submission when it handles the result.
                host.verificationSettings.markSubmitted(stepId)
                host.handleCodeResult(Verified)
            }
            Status.REJECTED.value -> {
                // The rejection is stored as the latest attempt, and the host is then told the
                // code expired.
                host.attemptStore.latestAttempt = Rejected(stepId)
                host.handleCodeResult(Expired)
            }
            else -> {
                host.handleCodeResult(Pending)
                showMessageDelayed(getString("sns_confirmation_code_isNotValid"))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun buildViewStateFlow(data: ApplicantData): Flow<BaseViewState?> {

        val stepState = host.verificationSettings[stepId]
        val stateTransitions =
            host.attemptStore.observeState(stepId) as Flow<HostState?>

        // combine emits only after every source has emitted once; messageState starts at null, so
        // it never holds back the first view state.
        return combine(
            stepState,
            stateTransitions,
            messageState,
            ViewStateBuilder(this, data, null) as suspend (Long?, HostState?, CharSequence?) -> ViewState
        )
    }

    override fun onFirstAttach() {
        super.onFirstAttach()

        val stateValue = host.attemptStore.latestAttempt
        // Only stepId is trimmed before the comparison, so the stored identifier must match the
        // trimmed value exactly.
        if  (stateValue != null && stateValue.identifier == stepId.trim() && stateValue is CodeRequested) {
            // A code has already been sent for this identifier
            return
        }

        val identifier = identifierType.type

        // With a blank step or blank type, no progress is shown and no code is requested.
        if (stepId.isNotBlank() && identifier.isNotBlank()) {
            showProgress(true)
            viewModelScope.launch(Dispatchers.IO) {
                // Request a code for this identifier; requestCode hides the progress again
                requestCode(identifier, stepId)
            }
        }
    }

    suspend fun showMessageDelayed(message: CharSequence?) {
        messageState.value = message
        delay(1000L)
        // messageState is not reset here and keeps the message after this event.
        verificationEvents.emit(MessageExpired)
    }
}
