package com.ixrevan.sns.internal.core.presentation.camera

/** An event of the camera's video recording: [VideoRecordingStarted], then [VideoRecordingFinalized]. */
interface CameraEvent
