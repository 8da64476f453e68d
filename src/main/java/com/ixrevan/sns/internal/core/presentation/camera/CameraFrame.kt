package com.ixrevan.sns.internal.core.presentation.camera

/** One frame the camera hands on for analysis: a CameraX image ([FrameCaptured]) or a ready bitmap ([BitmapFrameCaptured]). */
interface CameraFrame
