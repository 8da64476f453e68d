package com.ixrevan.sns.internal.core.presentation.screen.base

import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.internal.core.presentation.screen.navigation.Instructions
import com.ixrevan.sns.internal.features.data.model.common.FlowState
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository

/**
 * The instructions of a step's scene: the config's intro for the step, shown once per host (kept
 * in saved state) unless [shownInstructions] already has it.
 */
internal class InstructionsResolver(
    private val savedStateHandle: SavedStateHandle,
    @Suppress("unused") private val repository: DynamicRepository,
    private val shownInstructions: Set<String>,
) {
    suspend fun resolveInstructions(data: ApplicantData, flowState: FlowState): ScreenAction {
        val key = flowState.stateId + "|" + flowState.sceneName
        if (data.config?.instructions?.get(flowState.stateId) == null || key in shownInstructions || savedStateHandle.contains(key)) {
            return NoAction
        }
        savedStateHandle[key] = true
        return Show(Instructions(flowState.stateId, flowState.sceneName, flowState.stateId, null))
    }
}
