/*
 * Decides whether an instructions screen must come before a flow step, and keeps the action to
 * resume once that screen closes. resolveInstructions loads the applicant and config, saves any
 * payload as pending data and checks three things: whether the step needs instructions, whether
 * its key is in shownInstructions, and whether intro resources exist. It returns
 * InstructionsRequired, None, or an error continuation. The caller is expected to call
 * executeAfterInstructionsAction afterwards. That call takes the pending data once, clears it and
 * turns it into an action or an outcome.
 */
package com.ixrevan.sns.internal.features.presentation.main.instructions

import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.internal.core.common.toLogString
import com.ixrevan.sns.internal.core.presentation.intro.IntroScene
import com.ixrevan.sns.internal.core.presentation.intro.IntroSceneState
import com.ixrevan.sns.internal.core.presentation.intro.IntroStepInfo
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.ApiResponse
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails
import com.ixrevan.sns.internal.features.data.model.common.FlowState
import com.ixrevan.sns.internal.features.data.model.common.shouldShowIntro
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.main.InstructionsAction
import com.ixrevan.sns.internal.features.presentation.main.InstructionsOutcome
import com.ixrevan.sns.internal.features.presentation.main.IntroRequest
import com.ixrevan.sns.internal.features.presentation.main.InstructionsPayload
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.parcelize.Parcelize

/**
 * shownInstructions holds keys in the buildKey form step|scene|source, and any match suppresses
 * the screen for that combination.
 */
internal class InstructionsResolver(
    savedStateHandle: SavedStateHandle,
    private val repository: DynamicRepository,
    private val shownInstructions: Set<String>,
) {

    @Parcelize
    internal data class PendingInstructionsData(
        val flowState: FlowState,
        val payload: Parcelable,
        val type: String?,
    ) : Parcelable

    /**
     * Stored in the SavedStateHandle under KEY_AFTER_INSTRUCTIONS_DATA, so the pending action is
     * kept outside this object's own fields.
     */
    private var pendingInstructionsData: PendingInstructionsData? by SavedStateProperty(
        savedStateHandle,
        "KEY_AFTER_INSTRUCTIONS_DATA",
        null,
        false,
    )

    /**
     * Returns a continuation for the flow. A missing applicant or config yields an error
     * continuation, and the payload is saved on every other path, even when None is returned.
     */
    suspend fun resolveInstructions(
        localization: LocalizedStrings,
        flowState: FlowState,
        payload: Parcelable?,
        type: String?,
    ): RefreshConfigContinuation {
        SnsLog.d("InstructionsResolver", "resolveInstructions, introParams=$flowState, payload=$payload", null)

        // If either fetch fails, getOrNull gives null and the error branch below is taken.
        val applicant = repository.fetchApplicant(false).getOrNull()
        val config = repository.fetchConfig(false).getOrNull()
        if (config == null || applicant == null) {
            SnsLog.e("InstructionsResolver", "resolveInstructions: config or applicant is null. c=${config?.toLogString()}, a=${applicant?.toLogString()}", null)
            return CollectFingerprintContinuation(ErrorDetails(SNSGeneralException("Resolve instructions error. Params - $flowState")), flowState.step)
        }

        // A null payload leaves any earlier pending data in place rather than clearing it.
        if (payload != null) {
            pendingInstructionsData = PendingInstructionsData(flowState, payload, type)
        }

        val instructionsRequired = instructionsRequired(flowState, config, applicant)

        // For step "IDENTITY", scene "front" and source "main", the key is "IDENTITY|front|main".
        val key = buildKey(flowState)
        val instructionsNotShownYet = shownInstructions.contains(key).not()
        // Lazy so that the scene state is built only when it is first read. Short-circuiting skips
        // it when the first two checks fail, but the log in the else branch still reads it.
        val introState by lazy { createIntroState(this, localization, config, flowState) }

        return if (
            instructionsRequired &&
            instructionsNotShownYet &&
            introState.hasResources
        ) {
            SnsLog.d("InstructionsResolver", "resolveInstructions: instructions required", null)
            RefreshConfigContinuation.InstructionsRequired(
                IntroRequest(
                    instructionsStep = IntroStepInfo(
                        step = flowState.step,
                        scene = flowState.scene,
                        source = flowState.source,
                        title = flowState.title ?: applicant.defaultTitle,
                    ),
                    showIntro = flowState.showIntro,
                    extras = flowState.extras,
                ),
            )
        } else {
            // Each label appears only when its check failed, so a step that is not required and
            // already shown logs "not required  already shown  ".
            val notRequired = ("not required  ".takeUnless { instructionsRequired }).orEmpty()
            val alreadyShown = ("already shown  ".takeIf { !instructionsNotShownYet }).orEmpty()
            val noResources = ("no resources  ".takeUnless { introState.hasResources }).orEmpty()
            SnsLog.d("InstructionsResolver", "resolveInstructions: no instructions expected: $notRequired$alreadyShown$noResources", null)
            RefreshConfigContinuation.None
        }
    }

    /**
     * Pending data is cleared before the result is built, so a second call returns null. On
     * success, an InstructionsPayload has its pending field cleared, and a payload that is itself
     * an InstructionsAction is returned as is. Any other payload, and any failure, is wrapped in
     * an InstructionsOutcome, or yields null when no type was saved.
     */
    fun executeAfterInstructionsAction(
        success: Boolean
    ): InstructionsAction? {
        SnsLog.d("InstructionsResolver", "executeAfterInstructionsAction, success=$success", null)

        val pendingData = pendingInstructionsData ?: return null
        pendingInstructionsData = null

        return when {
            success -> {
                val payload = pendingData.payload
                if (payload is InstructionsPayload) {
                    payload.pending = null
                }
                if (payload is InstructionsAction) {
                    payload
                } else {
                    pendingData.type?.let { InstructionsOutcome(true, payload, it) }
                }
            }
            else -> pendingData.type?.let { InstructionsOutcome(false, pendingData.payload, it) }
        }
    }

    companion object {

        // Steps whose instructions are shown only under extra conditions
        private val hardcodedSteps = arrayOf(
            "VIDEO_IDENT",
            "PROOF_OF_RESIDENCE",
        )

        /**
         * A null part is written as "null" by joinToString, so such keys still join with "|".
         */
        private fun buildKey(flowState: FlowState): String =
            listOf(flowState.step, flowState.scene, flowState.source)
                .joinToString(separator = "|")

        /**
         * Builds the intro scene state from config.introConfig for this step, source and scene,
         * with the last flag set to false. Only hasResources is read from it.
         */
        private fun createIntroState(
            resolver: InstructionsResolver,
            localization: LocalizedStrings,
            config: ApiResponse,
            flowState: FlowState,
        ): IntroSceneState = with(resolver) {
            IntroSceneState(
                localization,
                config.introConfig,
                flowState.step,
                flowState.source,
                flowState.scene,
                false,
            )
        }

        /**
         * Steps containing "PAYMENT_METHODS" always return true, whatever the config says. For
         * "VIDEO_IDENT", matchesHardcoded is true, so the result is true only when the applicant
         * requires video ident. A step containing "PROOF_OF_RESIDENCE" also needs the oldPoa flag
         * and shouldShowIntro. Any other step depends only on shouldShowIntro.
         */
        private fun instructionsRequired(
            flowState: FlowState,
            config: ApiResponse,
            applicant: Applicant,
        ): Boolean {
            val orVideoIdent = if (flowState.step == "VIDEO_IDENT" && applicant.requiresVideoIdent()) {
                true
            } else {
                false
            }

            val orPaymentMethods = if (flowState.step.contains("PAYMENT_METHODS")) {
                true
            } else {
                false
            }

            // Matching uses contains, so a step such as "PROOF_OF_RESIDENCE_2" also counts as
            // hardcoded.
            val matchesHardcoded = hardcodedSteps.any { flowState.step.contains(it) }
            val isOldPoa = flowState.step.contains("PROOF_OF_RESIDENCE") && FeatureFlags.oldPoa.isEnabled
            // The second argument is true only when the scene equals the SCAN_BACKSIDE scene name.
            val introScreenShown = config.shouldShowIntro(
                flowState.step,
                flowState.scene == IntroScene.SCAN_BACKSIDE.sceneName,
            )

            val instructionRequired = (matchesHardcoded.not() || isOldPoa) && introScreenShown
            SnsLog.d("InstructionsResolver", "instructionsRequired: step=${flowState.step}, scene=${flowState.scene}, matchesHardcoded=${matchesHardcoded}, isOldPoa=${isOldPoa}, config.showIntroScreen=$introScreenShown → required=${instructionRequired} (orVideoIdent=${orVideoIdent}, orPaymentMethods=${orPaymentMethods}) result=${instructionRequired || orVideoIdent || orPaymentMethods}", null)

            return instructionRequired || orVideoIdent || orPaymentMethods
        }
    }
}
