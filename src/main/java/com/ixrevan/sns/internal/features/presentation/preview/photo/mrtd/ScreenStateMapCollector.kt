package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import kotlinx.coroutines.flow.FlowCollector

// Maps screen states to the states shown by the view
internal class ScreenStateMapCollector(
    private val downstream: FlowCollector<*>
) : FlowCollector<Any?> {

    /**
     * Accepts only MrtdScreenState. Null or any other value fails the cast, so non-screen values
     * must be filtered out upstream.
     */
    override suspend fun emit(value: Any?) {
        // The when has no else, so a new MrtdScreenState subtype will not compile until it is
        // mapped here. Fields are copied one to one.
        val screenState: Any = when (val state = value as MrtdScreenState) {
            is MrtdScreenState.IntroState -> IntroState(
                title = state.title,
                bodyMarkdown = state.bodyMarkdown,
                actionMore = state.actionMore,
                actionStart = state.actionStart,
                actionSkip = state.actionSkip
            )
            is MrtdScreenState.ListeningState -> ListeningState(
                title = state.title,
                subtitle = state.subtitle,
                actionCancel = state.actionCancel
            )
            is MrtdScreenState.ReadingState -> ReadingState(
                title = state.title,
                subtitle = state.subtitle,
                actionCancel = state.actionCancel,
                progress = state.progress
            )
            is MrtdScreenState.CompleteState -> CompleteState(title = state.title)
            is MrtdScreenState.ErrorState -> ErrorState(
                title = state.title,
                actionRetry = state.actionRetry,
                actionSkip = state.actionSkip,
                fallbackDocument = state.fallbackDocument
            )
        }
        // Unchecked cast, so downstream must accept the mapped view state types.
        @Suppress("UNCHECKED_CAST")
        (downstream as FlowCollector<Any?>).emit(screenState)
    }
}
