/*
 * Converts each screen state into the matching view state with the same fields in the same order
 * and emits it downstream. The input must already be a screen state, for example after the filter
 * collector.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import kotlinx.coroutines.flow.FlowCollector

// Maps screen states to the states shown by the view
internal class ScreenStateMapCollector(
    private val downstream: FlowCollector<*>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A null or any other value makes this cast throw. The when has no else, so it covers all
        // five screen state kinds.
        val screenState: Any = when (val state = value as MrtdScreenState) {
            is MrtdScreenState.IntroState -> IntroState(
                state.title,
                state.bodyMarkdown,
                state.actionMore,
                state.actionStart,
                state.actionSkip
            )
            is MrtdScreenState.ListeningState -> ListeningState(
                state.title,
                state.subtitle,
                state.actionCancel
            )
            is MrtdScreenState.ReadingState -> ReadingState(
                state.title,
                state.subtitle,
                state.actionCancel,
                state.progress
            )
            is MrtdScreenState.CompleteState -> CompleteState(state.title)
            is MrtdScreenState.ErrorState -> ErrorState(
                state.title,
                state.actionRetry,
                state.actionSkip,
                state.fallbackDocument
            )
        }
        // The star-projected downstream is cast so it can take the converted value.
        @Suppress("UNCHECKED_CAST")
        (downstream as FlowCollector<Any?>).emit(screenState)
    }
}
