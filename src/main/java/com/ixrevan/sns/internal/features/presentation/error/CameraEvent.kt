package com.ixrevan.sns.internal.features.presentation.error

import com.ixrevan.sns.core.presentation.base.BaseViewState

/** The root of the error screen's states. */
internal abstract class CameraEvent : BaseViewState()
