/*
 * Wraps one session update and, when invoke is called, emits it into the owner's exposureChannel.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.model.prooface.SessionUpdate

class EmitSessionLambda(
    private val owner: ExposureCalibrator,
    private val session: SessionUpdate,
) {
    suspend fun invoke() {
        owner.exposureChannel.emit(session)
        return
    }
}
