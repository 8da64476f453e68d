package com.ixrevan.sns.internal.core.presentation.camera

import android.content.Context
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.awaitInstance
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.io.File

/** Hears each photo the camera saved. */
fun interface PhotoCaptureListener {
    fun onPhotoSaved(file: File)
}

/** The camera took a photo into [file]. */
class CameraPictureResult(val file: File) : CameraEvent

/**
 * The device camera through CameraX: the preview shows in [previewView], and [takePicture] saves a
 * photo to a new file in [outputDir], which goes to [photoCaptureListener] ([PhotoSaveCallback]).
 */
class CameraController(private val context: Context, private val outputDir: File) {

    @JvmField
    val previewView: PreviewView? = PreviewView(context)

    @JvmField
    var photoCaptureListener: PhotoCaptureListener? = null

    private val imageCapture = ImageCapture.Builder().build()

    /**
     * Starts CameraX and, where the device has a camera facing [lensFacing], hands [onCamera] the
     * binding (true once bound) of the preview and capture to [owner] (the caller may ask for the permission first);
     * [onFailed] hears why there is no camera: CameraX failing to start, no such camera, or a failed binding.
     */
    fun start(owner: LifecycleOwner, lensFacing: Int, onCamera: (bind: () -> Boolean) -> Unit, onFailed: (Throwable) -> Unit) {
        owner.lifecycleScope.launch {
            runCatching {
                val provider = ProcessCameraProvider.awaitInstance(context)
                val selector = CameraSelector.Builder().requireLensFacing(lensFacing).build()
                if (!provider.hasCamera(selector)) throw IllegalStateException("No camera facing $lensFacing")
                onCamera {
                    runCatching {
                        val preview = Preview.Builder().build().also { it.setSurfaceProvider(previewView?.surfaceProvider) }
                        provider.unbindAll()
                        provider.bindToLifecycle(owner, selector, preview, imageCapture)
                    }.onFailure(onFailed).isSuccess
                }
            }.onFailure(onFailed)
        }
    }

    /** Saves a photo as "manual_<time>.jpg". */
    fun takePicture() {
        val file = File(outputDir, "manual_${System.currentTimeMillis()}.jpg")
        imageCapture.takePicture(ImageCapture.OutputFileOptions.Builder(file).build(), ContextCompat.getMainExecutor(context), PhotoSaveCallback(file, this))
    }
}
