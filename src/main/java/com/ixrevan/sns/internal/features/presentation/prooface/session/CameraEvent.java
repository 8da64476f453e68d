/*
 * A LivenessSession that does nothing: it ignores repository results and refuses every frame. Its
 * state flow starts at InitialSessionState and this class never changes it.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.RectF;

import androidx.camera.core.ImageProxy;

import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult;

import kotlin.Unit;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class CameraEvent implements LivenessSession {
    /**
     * getState returns this as a read-only Flow, and a new collector receives InitialSessionState
     * at once because a StateFlow replays its current value.
     */
    public final MutableStateFlow state = StateFlowKt.MutableStateFlow(InitialSessionState.INSTANCE);

    @Override
    public final Object handleRepositoryResult(LivenessRepositoryResult liveness3dFaceRepository$LivenessRepositoryResult, kotlin.coroutines.Continuation continuation) {
        return Unit.INSTANCE;
    }

    @Override
    public final boolean processFrame(ImageProxy imageProxy, RectF rectF, float rotation) {
        // Returning false reports the frame as not processed, and nothing is read from the
        // ImageProxy.
        return false;
    }

    @Override
    public final Flow getState() {
        return this.state;
    }
}
