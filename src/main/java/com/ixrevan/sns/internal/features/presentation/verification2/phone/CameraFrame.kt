/*
 * Forwards a host state downstream only when its identifier equals the phone in the view model's
 * current input state, and drops every other state.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone

import com.ixrevan.sns.internal.features.presentation.verification2.host.HostState
import kotlinx.coroutines.flow.FlowCollector

internal class CameraFrame(private val collector: FlowCollector<HostState>, private val fetch: PhoneVerificationViewModel) : FlowCollector<HostState> {

    override suspend fun emit(value: HostState) {
        val phone = fetch.controller.inputState.value?.phone
        if (phone == value.identifier) {
            collector.emit(value)
        }
    }
}
