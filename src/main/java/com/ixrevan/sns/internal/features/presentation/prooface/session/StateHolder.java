/*
 * Holds a state flow that starts as null, and ResultBlock waits on it for the first non-null
 * value.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class StateHolder {
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(null);
}
