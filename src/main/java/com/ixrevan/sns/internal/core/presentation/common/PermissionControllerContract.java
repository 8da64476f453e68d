package com.ixrevan.sns.internal.core.presentation.common;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Contract with a single method that returns a StateFlow whose element type is not given.
 */
public interface PermissionControllerContract {
    StateFlow getState();
}
