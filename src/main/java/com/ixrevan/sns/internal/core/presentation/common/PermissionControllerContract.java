package com.ixrevan.sns.internal.core.presentation.common;

import U9.P_2;

/**
 * Lets other code read a controller's permission state through getState.
 */
public interface PermissionControllerContract {
    P_2 getState();
}
