/*
 * Hosts a verification step as a stack of screens held in a ScreenStack backed by the saved state
 * handle. On first attach with an empty stack, runStep picks the first screen. When code requests
 * are not allowed, it resolves instructions for the email or phone confirmation state from the
 * first applicant data, then pushes a screen, raises an error, or falls back to the initial
 * screen. The view state flow maps the stack's screens and may fire one automatic code request for
 * the applicant's phone. runStep and buildViewStateFlow cast this to VerificationHostViewModel, so
 * that cast fails for any other subclass.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewModelOptions
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.presentation.intro.IntroScene
import com.ixrevan.sns.internal.core.presentation.screen.navigation.ScreenDestination
import com.ixrevan.sns.internal.features.data.model.common.FlowState
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.intro.IntroSceneHost
import com.ixrevan.sns.internal.features.presentation.verification2.host.MappingFlow
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

internal abstract class BaseVerificationStepHostViewModel(
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    savedStateHandle: SavedStateHandle,

    private val initialScreen: ScreenDestination?,
    protected val instructions: InstructionsResolver,
) : BaseViewModel2(commonRepository, dynamicRepository, ViewModelOptions(3)), IntroSceneHost {

    val backStack = ScreenStack(savedStateHandle)

    /**
     * A back press pops one screen and returns false while the stack holds more than one;
     * otherwise, and for any other reason, it returns true. For example, [A, B] pops to [A] and
     * returns false, and the next back press returns true.
     */
    override fun onFinishCalled(reason: FinishReason): Boolean {
        return when (reason) {
            FinishReason.BackPress -> {
                val screens = backStack.getScreens()
                if (screens.size > 1) {
                    backStack.pop()
                    return false
                }
                true
            }
            else -> true
        }
    }

    fun updateBackStack() {
        backStack.update { screens ->
            @Suppress("UNCHECKED_CAST")
            normalizeBackStack(screens as List<ScreenDestination>)
        }
    }

    /**
     * Drops the first entry; if nothing is left and initialScreen is set, that screen becomes the
     * only entry. For example, [A, B] gives [B], and [A] gives [initialScreen], or [] when
     * initialScreen is null.
     */
    private fun normalizeBackStack(screens: List<ScreenDestination>): List<ScreenDestination> {
        val toShow = screens.drop(1)
        if (toShow.isEmpty()) {
            if (initialScreen != null) return toShow + initialScreen
        }
        return toShow
    }

    override suspend fun runStep() {
        val host = this as VerificationHostViewModel

        // Prepare confirmation flow state to check if there is the corresponding section in the data
        val flowState = if (host.allowCodeRequest) null else {
            FlowState(
                stateId = when (host.identifierType) {
                    ValidationIdentifierType.EMAIL -> "EMAIL_VERIFICATION"
                    ValidationIdentifierType.PHONE -> "PHONE_VERIFICATION"
                },
                sceneName = IntroScene.CONFIRMATION.sceneName,
            )
        }
        val action = flowState?.let {
            // Resolve instructions from the data
            val data = dataFlow.first()
            instructions.resolveInstructions(data, flowState)
        } ?: NoAction

        // Handle actions
        when (action) {
            is Show -> backStack.push(action.screen)
            is Failure -> throwError(action.error, action.idDocSetType)
            // Without an initial screen nothing is pushed and the stack stays empty.
            NoAction -> initialScreen?.let { backStack.push(it) }
        }
    }

    final override fun buildViewStateFlow(data: ApplicantData): Flow<BaseViewState?> {
        val host = this as VerificationHostViewModel
        val phone = data.applicant?.phone
        if (host.autoRequestCode && !host.isCodeRequested && phone != null && !phone.isBlank()) {
            SnsLog.i("VerificationStepHostViewModel", "Requesting phone number code immediately...")
            // The flag is set before the request so later calls to buildViewStateFlow do not
            // request the code again.
            host.isCodeRequested = true
            host.requestCode(phone)
        }
        @Suppress("UNCHECKED_CAST")
        return ScreenFlow(MappingFlow(backStack.screens)) as Flow<BaseViewState?>
    }

    final override fun onFirstAttach() {
        super.onFirstAttach()
        // Skipping runStep when screens already exist keeps a stack restored from saved state from
        // getting a second push.
        if (backStack.getScreens().isEmpty()) {
            viewModelScope.launch { runStep() }
        }
    }

}
