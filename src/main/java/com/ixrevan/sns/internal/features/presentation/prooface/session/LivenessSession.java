package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.RectF;

import androidx.camera.core.ImageProxy;

import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository$LivenessRepositoryResult;

public interface LivenessSession {
    /**
     * The second argument is a LivenessResultLambda rather than a plain Continuation.
     */
    Object handleRepositoryResult(Liveness3dFaceRepository$LivenessRepositoryResult result, LivenessResultLambda continuation);

    boolean processFrame(ImageProxy image, RectF bounds, float scale);

    U9.g_2 getState();
}
