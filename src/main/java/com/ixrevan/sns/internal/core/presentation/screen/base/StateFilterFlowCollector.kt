package com.ixrevan.sns.internal.core.presentation.screen.base

import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.EmptyScreenState
import kotlinx.coroutines.flow.FlowCollector

/*
 * A state with an empty screen stack is passed on as [EmptyScreenState]
 */
internal class StateFilterFlowCollector(
    val upstream: FlowCollector<BaseViewState>
) : FlowCollector<ViewState> {

    /**
     * Non-empty states pass through unchanged; a state with an empty screenStack is replaced, so
     * downstream never receives one.
     */
    override suspend fun emit(value: ViewState) {
        upstream.emit(value.takeIf { it.screenStack.isNotEmpty() } ?: EmptyScreenState)
    }
}
