package com.ixrevan.sns.internal.features.presentation.camera

import android.Manifest
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.CommonEvent
import com.ixrevan.sns.internal.core.presentation.android.PermissionController
import com.ixrevan.sns.internal.core.presentation.camera.CameraController
import com.ixrevan.sns.internal.core.presentation.camera.CameraEvent
import com.ixrevan.sns.internal.core.presentation.camera.CameraPictureResult
import com.ixrevan.sns.internal.core.presentation.camera.PhotoCaptureListener
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.launch
import java.io.File

/**
 * The camera part of a camera screen: it shows the CameraX preview in R.id.sns_camera_preview_container
 * (after asking for the camera permission), the title of the screen's state, the shutter
 * (R.id.sns_take_picture, which calls [shoot]) and the gallery button (R.id.sns_gallery, where the
 * gallery is available). A saved photo goes to [onEvent] as a [CameraPictureResult], a gallery file
 * (copied to the cache) to [onGalleryPicked]. Without a camera (CameraX fails to start, the device
 * has none, the permission is denied) the shutter hides and the gallery opens at once where it is
 * available: its file goes the same way up.
 */
internal class CameraPresenter(
    private val fragment: Fragment,
    private val stateHolder: () -> CameraStateHolder,
    private val permissions: () -> PermissionController,
    private val configuration: () -> CameraConfiguration,
    private val onEvent: (CameraEvent) -> Unit,
    private val options: CameraOptions,
    private val shoot: () -> Unit,
    private val expand: () -> Unit,
    private val onGalleryPicked: (DocumentRecord) -> Unit,
) {
    /** The camera once bound (null before, and where there is none), under the tag its lines are logged with. */
    class CameraHolder(val tag: String) {
        var cameraX: CameraController? = null
    }

    val cameraHolder = CameraHolder("CameraX")

    /** The camera facts analytics sends with the screen. */
    inner class AnalyticsHelper {
        val payload: Map<String, Any?>
            get() = mapOf("camera" to if (configuration().lensFacing == CameraSelector.LENS_FACING_FRONT) "front" else "back",
                "galleryAvailable" to configuration().dependencies.isGalleryAvailable)
    }

    val analyticsHelper = AnalyticsHelper()

    /** The hardware keys: the volume and camera keys take the picture; others are left to the screen (null). */
    inner class KeyHandler {
        fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean? = when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN, KeyEvent.KEYCODE_VOLUME_UP, KeyEvent.KEYCODE_CAMERA ->
                if (cameraHolder.cameraX != null) true.also { if (event.repeatCount == 0) shoot() } else null
            else -> null
        }
    }

    val keyHandler = KeyHandler()

    /** The events every camera screen takes alike: they are logged. */
    inner class CommonEventHandler {
        fun handle(event: CommonEvent) = SnsLog.d(cameraHolder.tag, "event $event")
    }

    val commonEventHandler = CommonEventHandler()

    private var bind: (() -> Unit)? = null
    private var galleryOpened = false

    private val permissionRequest = fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) bind?.invoke() else onCameraFailed(SecurityException("The camera permission is denied"))
    }

    private val gallery = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val context = fragment.context ?: return@registerForActivityResult
        val file = try {
            val input = uri?.let { context.contentResolver.openInputStream(it) } ?: return@registerForActivityResult
            // A PDF keeps its extension so the upload sends it as one.
            val pdf = context.contentResolver.getType(uri) == "application/pdf"
            val file = File(context.cacheDir, "gallery_${System.currentTimeMillis()}" + if (pdf) ".pdf" else ".jpg")
            input.use { file.outputStream().use { out -> it.copyTo(out) } }
            file
        } catch (e: Exception) {
            SnsLog.w(cameraHolder.tag, "The gallery file could not be read: ${e.message}", e)
            return@registerForActivityResult
        }
        onGalleryPicked(DocumentRecord(file, file))
    }

    init {
        fragment.viewLifecycleOwnerLiveData.observe(fragment) { owner -> if (owner != null && fragment.view != null) onView(owner, fragment.requireView()) }
    }

    private fun onView(owner: LifecycleOwner, view: View) {
        val config = configuration()
        val camera = CameraController(view.context, view.context.cacheDir)
        camera.photoCaptureListener = PhotoCaptureListener { file -> onEvent(CameraPictureResult(file)) }
        view.findViewById<ViewGroup>(R.id.sns_camera_preview_container)?.addView(camera.previewView, 0)
        view.findViewById<View>(R.id.sns_take_picture)?.setOnClickListener { shoot() }
        view.findViewById<View>(R.id.sns_gallery)?.apply {
            visibility = if (config.dependencies.isGalleryAvailable) View.VISIBLE else View.GONE
            setOnClickListener { openGallery() }
        }
        view.findViewById<TextView>(R.id.sns_helper_title)?.let { title ->
            title.setOnClickListener { expand() }
            owner.lifecycleScope.launch { stateHolder().getState().collect { title.text = (it as? TitleState)?.text } }
        }
        camera.start(owner, config.lensFacing, { binding ->
            // The camera is ready once bound; the permission is asked for where it is not granted yet.
            bind = { if (binding() && fragment.view === view) cameraHolder.cameraX = camera }
            if (ContextCompat.checkSelfPermission(view.context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) bind?.invoke()
            else permissionRequest.launch(Manifest.permission.CAMERA)
        }, ::onCameraFailed)
    }

    private fun onCameraFailed(error: Throwable) {
        SnsLog.w(cameraHolder.tag, "The camera is not available: ${error.message}", error)
        cameraHolder.cameraX = null
        val view = fragment.view ?: return
        view.findViewById<View>(R.id.sns_take_picture)?.visibility = View.GONE
        view.findViewById<View>(R.id.sns_camera_unavailable)?.visibility = View.VISIBLE
        if (configuration().dependencies.isGalleryAvailable && !galleryOpened) openGallery()
    }

    private fun openGallery() {
        galleryOpened = true
        gallery.launch(options.galleryType?.invoke() ?: "image/*")
    }

    /** Shows the progress of a picture being finished; the shutter waits meanwhile. */
    fun setProgress(show: Boolean) {
        val view = fragment.view ?: return
        view.findViewById<View>(R.id.sns_progress)?.visibility = if (show) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.sns_take_picture)?.isEnabled = !show
    }
}
