package com.ixrevan.sns.internal.core.presentation.camera

/** How a finished video recording ended; a failure is an [ErrorStatus] with its code and cause. */
abstract class RecordingStatus
