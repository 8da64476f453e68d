/*
 * Two outcomes of handling a frame, released or taken, nothing more.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.document

internal enum class FrameHandleResult {
    RELEASED, TAKEN
}
