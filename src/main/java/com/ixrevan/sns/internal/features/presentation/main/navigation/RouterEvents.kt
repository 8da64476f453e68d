package com.ixrevan.sns.internal.features.presentation.main.navigation

import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.internal.features.domain.navigation.model.StepType
import com.ixrevan.sns.internal.features.presentation.main.StepScreen

/** What the router is built with; it reads nothing from it yet. */
internal class RouterConfig

/** Why the navigation state is read again. */
internal enum class ReinitReason { StepCompleted }

// Events the router emits on its flow.

/** The step changes the config: it is fetched again. */
internal data class RefreshConfigContinuation(val stepUpdate: Any)

/** A step was left, completed or cancelled. */
internal data class ResolveContinuation(val stepType: String, val isCancelled: Boolean, val levelName: String?)

/** A step starts. */
internal data class RetryContinuation(val type: String)

/** Navigation failed, or a step cannot be shown, on a step of this type. */
internal data class CollectFingerprintContinuation(val stepType: String, val error: Throwable)

/** The screen for the current step is to be shown. */
internal data class ScreenShown(val screen: StepScreen)

// What a step maps to.

internal sealed interface StepResult

internal data class ScreenResult(val screen: StepScreen) : StepResult

/** A step that shows no screen; its exception tells why. */
internal sealed class CameraEvent : StepResult {
    abstract val type: StepType
    abstract fun exception(): Exception
}

internal data class UnsupportedStep(override val type: StepType) : CameraEvent() {
    override fun exception() = SNSGeneralException("Step $type is not supported")
}

internal data class UnavailableStep(override val type: StepType) : CameraEvent() {
    override fun exception() = SNSGeneralException("Step $type is not available in this build")
}
