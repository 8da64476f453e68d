package com.ixrevan.sns.internal.core.presentation.camera

/** The exposure values (EV) the camera allows and the one it is set to. */
data class ExposureRange(val min: Float, val max: Float, val current: Float)
