package com.ixrevan.sns.internal.features.presentation.camera

import androidx.camera.core.CameraSelector
import com.ixrevan.sns.internal.core.presentation.helper.camera.CameraState
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import kotlinx.coroutines.flow.StateFlow

/** The camera a screen asks for: [lensFacing] (a CameraSelector lens), or by default the one its document implies. */
class CameraConfig(val lensFacing: Int? = null)

/** What the camera screen works with: whether the gallery is offered besides the camera, and the document taken. */
class CameraDependencies(val isGalleryAvailable: Boolean, val documentType: DocumentType)

/** A camera screen's setup: a selfie is taken with the front camera, a document with the back one. */
class CameraConfiguration(val config: CameraConfig, val dependencies: CameraDependencies) {
    val lensFacing: Int
        get() = config.lensFacing
            ?: if (dependencies.documentType.isSelfie()) CameraSelector.LENS_FACING_FRONT else CameraSelector.LENS_FACING_BACK
}

/** How the camera screen's gallery asks for files: [galleryType] gives the MIME type when the gallery opens, null for images. */
class CameraOptions(val galleryType: (() -> String)?)

/** The title the camera screen shows over its preview. */
data class TitleState(val text: String?)

/** The state a camera screen shows, as its view model keeps it. */
interface CameraStateHolder {
    fun getState(): StateFlow<*>
}
