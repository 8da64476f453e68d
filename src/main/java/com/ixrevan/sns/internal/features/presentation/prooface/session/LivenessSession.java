/*
 * Defines a liveness session. Its suspending method takes repository results, processFrame takes
 * camera frames with face bounds and a scale and returns a boolean, and getState exposes the
 * session state.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.RectF;

import androidx.camera.core.ImageProxy;

import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository$LivenessRepositoryResult;

public interface LivenessSession {
    /**
     * The suspend method's Java form: the second argument is its continuation.
     */
    Object handleRepositoryResult(Liveness3dFaceRepository$LivenessRepositoryResult result, kotlin.coroutines.Continuation continuation);

    /**
     * The face bounds and scale go with the image so the implementation can relate them to the
     * frame.
     */
    boolean processFrame(ImageProxy image, RectF bounds, float scale);

    U9.g_2 getState();
}
