package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie

import com.ixrevan.sns.core.presentation.base.ViewIntent

/** What the selfie screens hand their view model: a selfie picked from the gallery ([GalleryResultEvent]). */
abstract class SelfieEvent : ViewIntent
