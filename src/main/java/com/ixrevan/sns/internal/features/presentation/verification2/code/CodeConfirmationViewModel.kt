package com.ixrevan.sns.internal.features.presentation.verification2.code

import R9.g0_2
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.base.ViewModelOptions
import com.ixrevan.sns.core.presentation.base.ViewStateParams
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.data.model.common.remote.response.Status
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ValidationResponse
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.ConfirmationDataSource
import com.ixrevan.sns.internal.features.domain.ConfirmationUseCase
import com.ixrevan.sns.internal.features.presentation.verification2.host.CodeSentState
import com.ixrevan.sns.internal.features.presentation.verification2.host.RejectedState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class CodeConfirmationViewModel(
    private val host: VerificationHost,
    private val stepId: String,
    private val identifierType: ValidationIdentifierType,
    private val dataSource: ConfirmationDataSource,
    private val useCase: ConfirmationUseCase,
    repository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseViewModel(repository, dynamicRepository, ViewModelOptions(3)) {

    private val messageState = MutableStateFlow<CharSequence?>(null)
    /**
     * Up to 5 events can wait in the buffer for slow collectors before emit suspends; with no
     * collector, events are not kept.
     */
    private val events = MutableSharedFlow<Any>(extraBufferCapacity = 5)
    val eventFlow = events.asSharedFlow()

    /**
     * Any status other than verified or rejected counts as an invalid code.
     */
    private suspend fun handleStatus(result: ValidationResponse) {
        when (result.status) {
            Status.VERIFIED.value -> {
                // The step is marked submitted before the host learns the result.
                host.stateProvider.markSubmitted(stepId)
                host.handleCodeResult(CodeVerified)
            }
            Status.REJECTED.value -> {
                host.verificationStateProvider.state = RejectedState(stepId)
                host.handleCodeResult(CodeRejected)
            }
            else -> {
                host.handleCodeResult(CodeInvalid)
                // The host gets the invalid result before the message appears. The message then
                // expires after a delay.
                showMessageDelayed(getString("sns_confirmation_code_isNotValid"))
            }
        }
    }

    /**
     * combine emits nothing until all three flows have emitted once. After that, a change in any
     * of them rebuilds the state.
     */
    override fun buildViewStateFlow(state: ViewStateParams): Flow<CodeConfirmationViewState> {

        val stepState = host.stateProvider[stepId]
        val stateTransitions =
            host.verificationStateProvider.observeState(stepId)

        return combine(
            stepState,
            stateTransitions,
            messageState
        ) { stepStatus, hostState, message ->
            CodeConfirmationViewState(
                state,
                stepStatus,
                hostState,
                message,
            )
        }
    }

    override fun onFirstAttach() {
        super.onFirstAttach()

        val stateValue = host.verificationStateProvider.stateFlow.value
        // Skips sending a new code if one was already sent for this step. Only stepId is trimmed
        // for the comparison.
        if  (stateValue != null && stateValue.identifier == stepId.trim() && stateValue is CodeSentState) {
            // A code has already been sent for this identifier
            return
        }

        val identifier = identifierType.type

        // With a blank step or identifier type, no request is made and no progress is shown.
        if (stepId.isNotBlank() && identifier.isNotBlank()) {
            showProgress(true)
            viewModelScope.launch(g0_2.b()) {

                val state = useCase(identifier, stepId)

                // Handle the status
                handleStatus(state)
            }
        }
    }

    /**
     * messageState keeps the message after MessageExpired fires; it is not cleared here.
     */
    private suspend fun showMessageDelayed(message: CharSequence?) {
        messageState.value = message
        delay(1000L)
        events.emit(MessageExpired)
    }
}
