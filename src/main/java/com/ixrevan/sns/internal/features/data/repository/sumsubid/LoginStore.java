/*
 * Exposes the login state as a MutableStateFlow whose first value has a null email, both flags
 * false and a null token.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LoginStore {
    public final MutableStateFlow<LoginData> loginState = StateFlowKt.MutableStateFlow(new LoginData((String) null, 15));
}
