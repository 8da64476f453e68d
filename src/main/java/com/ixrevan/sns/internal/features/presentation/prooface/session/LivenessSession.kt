package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.RectF
import androidx.camera.core.ImageProxy
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository.LivenessRepositoryResult
import kotlinx.coroutines.flow.Flow

/** One phase of a liveness session: it gets the server's messages and the camera's frames. */
interface LivenessSession {
    val state: Flow<*>

    suspend fun handleRepositoryResult(result: LivenessRepositoryResult)

    /** True when the phase took the frame and closes it itself. */
    fun processFrame(image: ImageProxy, bounds: RectF, scale: Float): Boolean

    /** What the screen shows while this phase runs: its state. */
    val uiState: Flow<*> get() = state
}
