package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie

import com.ixrevan.sns.core.presentation.base.ViewIntent

/** What the selfie screens hand their view model: a selfie picked from the gallery ([GalleryResultEvent]). */
abstract class SelfieEvent : ViewIntent

/** The user asks the selfie camera for a picture. */
object ShootPictureIntent : ViewIntent

/** The selfie camera saved its picture into [file]. */
class PictureTakenIntent(val file: java.io.File) : ViewIntent

/** What the selfie camera's view model asks its screen to do with the camera ([TakePictureEvent]). */
abstract class SelfieCameraEvent : com.ixrevan.sns.core.presentation.base.ViewEvent
