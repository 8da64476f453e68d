/*
 * Drives the SDK's selfie camera and its proof-of-address document camera end to end under
 * Robolectric. Each test sets the steps on BackendStandIn, launches the SDK, and waits with
 * idleUntil for the camera fragment in sns_container before it touches any view. A gallery pick is
 * answered through the shadow activity, using the same intent the camera started. The tests then
 * follow the preview fragment and, for documents, the upload that lands in backend.images.
 * DeviceCameras.photos is global state, so it and the backend are reset after every test.
 */
package com.ixrevan.sns.internal.features.presentation.camera

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.view.PreviewView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.camera.DeviceCameras
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.idleUntil
import com.ixrevan.sns.latestPopupList
import com.ixrevan.sns.launchSdk
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.PhotoDocumentPickerFragment
import com.ixrevan.sns.internal.features.presentation.camera.photo.selfie.SelfieDocumentPickerFragment
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.poa.PoaOwner
import com.ixrevan.sns.internal.features.presentation.preview.selfie.SelfiePreviewFragment
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SimplePreviewFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/**
 * The selfie and document cameras from the SDK's start (the backend stand-in names the step). The
 * device's stand-in cameras (DeviceCameras) are there only where a test gives them a photo: else CameraX starts
 * and finds none, so the cameras offer the gallery.
 */
@RunWith(RobolectricTestRunner::class)
class CameraTest {
    /**
     * Each test instance gets its own backend. Each helper sets its steps before launching, so the
     * SDK opens the step named there.
     */
    private val backend = BackendStandIn()

    @After
    fun close() {
        // Clearing the photo map keeps one test's back-camera photo from giving later tests a
        // camera, which would take away their gallery fallback.
        DeviceCameras.photos = emptyMap()
        backend.close()
    }

    private fun launchSelfie(): SNSAppActivity {
        // The SELFIE document set comes first, so the launch lands on the selfie picker; the
        // welcome step follows it.
        backend.steps = listOf("idDocSet" to "SELFIE", "welcome" to null)
        val app = RuntimeEnvironment.getApplication()
        SNSMobileSDK.Builder(app).withAccessToken(backend.accessToken).withBaseUrl(backend.baseUrl).build().launch()
        // Under Robolectric, launch() only records the started intent. nextStartedActivity takes
        // that intent, and setup() runs the activity through create, start and resume.
        val activity = Robolectric.buildActivity(SNSAppActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The fragment alone is not enough for the assertions on the helper texts, so the wait
        // also requires the title to have text.
        idleUntil("the selfie camera") {
            activity.supportFragmentManager.findFragmentById(R.id.sns_container) is SelfieDocumentPickerFragment &&
                activity.findViewById<TextView>(R.id.sns_helper_title)?.text?.isNotEmpty() == true
        }
        return activity
    }

    @Test
    fun theSelfieCameraShowsItsHelperAndWithoutACameraItsGalleryPickGoesUpToThePreview() {
        // A small 40x20 JPEG is written to the cache dir before launch, so that its file URI can
        // serve as the gallery's answer.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "selfie.jpg").also { ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val activity = launchSelfie()
        assertEquals("Take a selfie", activity.findViewById<TextView>(R.id.sns_helper_title)!!.text.toString())
        assertEquals("Look straight into the camera", activity.findViewById<TextView>(R.id.sns_helper_brief)!!.text.toString())

        // No camera: the shutter hides and the gallery is asked for a photo at once.
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // nextStartedActivityForResult removes the intent from the shadow's queue, so it is kept
        // in request inside the condition; a second call would not return it again.
        idleUntil("the gallery") { request = shadowOf(activity).nextStartedActivityForResult; request != null }
        assertEquals("image/*", request!!.intent.type)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.sns_take_picture)!!.visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sns_camera_unavailable)!!.visibility)
        // The result is paired with the camera's own request intent, and RESULT_OK carries the
        // file URI as its data, as a real gallery pick would.
        shadowOf(activity).receiveResult(request!!.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))

        idleUntil("the preview") { activity.findViewById<ImageView>(R.id.sns_image)?.drawable != null }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.sns_container) is SelfiePreviewFragment)
    }

    @Test
    fun backCollapsesTheExpandedHelperSheetAndKeepsTheCamera() {
        val activity = launchSelfie()
        val sheet = activity.findViewById<View>(R.id.sns_helper)!!
        // The sheet's BottomSheetBehavior sits in its CoordinatorLayout params; its state is how
        // the test sees the sheet expand and collapse.
        val behavior = (sheet.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>
        // Tapping the helper title is what expands the sheet here.
        activity.findViewById<View>(R.id.sns_helper_title)!!.performClick()
        idleUntil("the sheet expanded", java.time.Duration.ofMillis(100)) { behavior.state == BottomSheetBehavior.STATE_EXPANDED }

        @Suppress("DEPRECATION")
        activity.onBackPressed()
        idleUntil("the sheet collapsed", java.time.Duration.ofMillis(100)) { behavior.state == BottomSheetBehavior.STATE_COLLAPSED }
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.sns_container) is SelfieDocumentPickerFragment)
    }

    /** A proof-of-address step whose first file's camera is open over it. */
    private fun openDocumentCamera(): SNSAppActivity {
        // PROOF_OF_RESIDENCE opens the upload step that holds sns_file_1; the document camera is
        // reached from that file's source menu.
        backend.steps = listOf("idDocSet" to "PROOF_OF_RESIDENCE", "verificationInProgress" to null)
        val activity = launchSdk(backend).get()
        idleUntil("the upload screen") { activity.findViewById<View>(R.id.sns_file_1) != null }
        activity.findViewById<View>(R.id.sns_file_1)!!.performClick()
        idleUntil("the source menu") { latestPopupList() != null }
        // The first item of the newest popup list opens the document camera, as the wait below
        // requires.
        latestPopupList()!!.performItemClick(null, 0, 0)
        idleUntil("the document camera") { activity.supportFragmentManager.findFragmentById(R.id.sns_container) is PhotoDocumentPickerFragment }
        return activity
    }

    @Test
    fun backOnTheDocumentCameraReturnsToTheStepItWasShownOver() {
        val activity = openDocumentCamera()
        @Suppress("DEPRECATION") activity.onBackPressed()
        // Being back means a PoaOwner fills the container again with its file slot, while the
        // activity is not finishing and the backend is still at step 0.
        idleUntil("the step again") { activity.supportFragmentManager.findFragmentById(R.id.sns_container) is PoaOwner && activity.findViewById<View>(R.id.sns_file_1) != null }
        assertTrue(!activity.isFinishing)
        assertEquals(0, backend.stepIndex)
    }

    @Test
    fun theDocumentCameraOfTheCaptureBaseHandsItsGalleryPageToThePreviewAndTheUpload() {
        val page = File(RuntimeEnvironment.getApplication().cacheDir, "bill.jpg").also { ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val activity = openDocumentCamera()

        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Without a device camera, the document camera also asks the gallery for a page at once;
        // the intent is captured once, for the same reason as in the selfie test.
        idleUntil("the camera's gallery") { request = shadowOf(activity).nextStartedActivityForResult; request != null }
        shadowOf(activity).receiveResult(request!!.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(page)))
        idleUntil("the preview") { activity.supportFragmentManager.findFragmentById(R.id.sns_container) is SimplePreviewFragment && activity.findViewById<View>(R.id.sns_continue) != null }
        activity.findViewById<View>(R.id.sns_continue)!!.performClick()
        // Exactly one image in the backend marks the upload sent by sns_continue on the preview.
        idleUntil("the page up") { backend.images.size == 1 }
        // Only the byte count is compared; it matches when the picked file goes up unchanged.
        assertEquals(page.readBytes().size, backend.images.values.single().bytes.size)
    }

    @Test
    fun theDocumentCameraTakesThePhotoOfTheDeviceCameraWhichGoesUpAsAGalleryPickDoes() {
        // The photo is all red and 640x480, so the size and the centre colour of the uploaded
        // image can show that it came from this photo.
        val red = BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB).apply { createGraphics().apply { color = java.awt.Color.RED; fillRect(0, 0, 640, 480) } }
        val page = java.io.ByteArrayOutputStream().also { ImageIO.write(red, "jpg", it) }.toByteArray()
        // Keyed by LENS_FACING_BACK, so the document camera finds a camera and shows its preview
        // and shutter instead of the gallery.
        DeviceCameras.photos = mapOf(androidx.camera.core.CameraSelector.LENS_FACING_BACK to page)
        // The CAMERA permission is granted before the activity exists.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA)
        val activity = openDocumentCamera()

        // The camera's preview asks CameraX for its surface; the shutter's picture is previewed and goes up.
        idleUntil("the camera's preview") { ((activity.findViewById<ViewGroup>(R.id.sns_camera_preview_container)?.getChildAt(0) as? PreviewView)?.childCount ?: 0) > 0 }
        activity.findViewById<View>(R.id.sns_take_picture)!!.performClick()
        idleUntil("the preview") { activity.supportFragmentManager.findFragmentById(R.id.sns_container) is SimplePreviewFragment && activity.findViewById<View>(R.id.sns_continue) != null }
        activity.findViewById<View>(R.id.sns_continue)!!.performClick()
        idleUntil("the page up") { backend.images.size == 1 }
        val sent = ImageIO.read(backend.images.values.single().bytes.inputStream())
        // JPEG is lossy, so the centre pixel at (320, 240) is checked with loose thresholds rather
        // than as exact red.
        assertEquals(listOf(640, 480), listOf(sent.width, sent.height))
        assertTrue(java.awt.Color(sent.getRGB(320, 240)).run { getRed() > 200 && getGreen() < 60 && getBlue() < 60 })
    }
}
