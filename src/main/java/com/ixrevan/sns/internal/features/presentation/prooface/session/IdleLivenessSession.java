/*
 * A LivenessSession with no behaviour. Its state is an empty flow that completes without emitting,
 * repository results are ignored and every frame is refused.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.RectF;

import androidx.camera.core.ImageProxy;

import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;

public final class IdleLivenessSession implements LivenessSession {
    public final Flow state = kotlinx.coroutines.flow.FlowKt.emptyFlow();

    @Override
    public final Object handleRepositoryResult(LivenessRepositoryResult liveness3dFaceRepository$LivenessRepositoryResult, kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final boolean processFrame(ImageProxy imageProxy, RectF rectF, float rotation) {
        // Returning false reports the frame as not processed, and the ImageProxy is not touched.
        return false;
    }

    @Override
    public final Flow getState() {
        return this.state;
    }
}
