/*
 * Runs the face liveness step through the whole launch path. A Flutter MainActivity receives a
 * launch call on the plugin channel, the intent it starts opens SNSAppActivity, and the first
 * step's button leads to the face screen. FrontCamera.frames sets what the camera yields, and
 * tests switch between no frames, blank frames and a frame with a dark block, cycling the
 * controller through pause and resume after a change. Assertions read the result icon's tag, the
 * status text and the primary button, along with backend's counters of liveness fragments,
 * unaligned fragments and close codes; the last test drives screen brightness with a light-sensor
 * event.
 */
package com.ixrevan.sns.internal.features.presentation.prooface

import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.ixrevan.idensic.mobile.sdk.plugin.SNSMobileSdkPlugin
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.camera.FrontCamera
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import im.qqvu.xiyou.MainActivity
import io.flutter.plugin.common.MethodCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import java.time.Duration

/**
 * The face (liveness) step from the SDK's start: the backend stand-in names a selfie step of face
 * type and answers the liveness session; the stand-in camera plays the frames.
 */
@RunWith(RobolectricTestRunner::class)
class LivenessFaceTest {
    /**
     * welcome comes first, so the SELFIE step is index 1 and is reached through the welcome
     * screen's button; the liveness entry in videoRequired makes that step a liveness session.
     */
    private val backend = BackendStandIn().apply {
        steps = listOf("welcome" to null, "idDocSet" to "SELFIE", "verificationInProgress" to null)
        videoRequired["SELFIE"] = "liveness"
    }

    @After
    fun close() {
        // FrontCamera.frames is shared static state, and resetting it keeps one test's frames from
        // reaching the next.
        FrontCamera.frames = emptyList()
        backend.close()
    }

    /** Dart launches the SDK; its first step's button leads to the face step. */
    private fun launchFaceStep(): ActivityController<SNSAppActivity> {
        // setup() takes the activity to the resumed state, and its Flutter engine is then used for
        // the channel calls below.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.flutterEngine!!.dartExecutor.apply {
            // Replies to every call the plugin sends to Dart with the list of success and null.
            setDartHandler(SNSMobileSdkPlugin.CHANNEL) { _, reply -> reply?.reply(listOf("success", null)) }
            // Acts as Dart calling launch with backend's token and URL; the plugin starts an
            // activity in response, and its intent is taken next.
            sendFromDart(SNSMobileSdkPlugin.CHANNEL, MethodCall("launch", mapOf("accessToken" to backend.accessToken, "apiUrl" to backend.baseUrl))) {}
        }
        // SNSAppActivity is built from the intent the launch started, so it receives that launch's
        // extras.
        val controller = Robolectric.buildActivity(SNSAppActivity::class.java, shadowOf(main.application).nextStartedActivity).setup()
        idleUntil("the first step") { controller.get().findViewById<View>(R.id.sns_primary_button) != null }
        controller.get().findViewById<View>(R.id.sns_primary_button)!!.performClick()
        // The presence of sns_result_icon marks the face step's layout.
        idleUntil("the face step") { controller.get().findViewById<View>(R.id.sns_result_icon) != null }
        return controller
    }

    /** Runs the main looper with its clock [step] ahead on each turn until [condition] holds. */
    private fun idleUntil(what: String, step: Duration = Duration.ofMillis(20), condition: () -> Boolean) {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idleFor(step)
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private fun SNSAppActivity.status() = findViewById<TextView>(R.id.sns_status)?.text?.toString()
    /**
     * The tag holds an Icon value; it is null while the icon is hidden, so the waits ignore the
     * icon until it is shown.
     */
    private fun SNSAppActivity.icon() = findViewById<View>(R.id.sns_result_icon)?.takeIf { it.visibility == View.VISIBLE }?.tag
    private fun SNSAppActivity.button() = findViewById<TextView>(R.id.sns_primary_button)!!
    /**
     * Resolves a string resource so it can be compared with the shown text in the current locale.
     */
    private fun SNSAppActivity.text(id: Int) = getString(id)

    /** A frame with a dark "face" in the middle of a light background. */
    private fun faceFrame() = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply {
        eraseColor(Color.WHITE)
        for (x in 24 until 40) for (y in 12 until 36) setPixel(x, y, Color.DKGRAY)
    }

    private fun blankFrame() = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }

    @Test
    fun faceFramesAreSentAsFragmentsTheApprovedAnswerShowsAndTheStepCompletes() {
        FrontCamera.frames = listOf(faceFrame())
        val activity = launchFaceStep().get()
        // PENDING is the in-progress icon, so the wait ends on any other icon that is shown.
        idleUntil("the answer") { activity.icon().let { it != null && it != SNSLiveness3dFaceViewModel.Icon.PENDING } }
        assertEquals(SNSLiveness3dFaceViewModel.Icon.APPROVED, activity.icon())
        assertEquals(activity.text(R.string.sns_liveness_approved), activity.status())
        // livenessFragments is backend's counter of fragments received in the session.
        assertEquals(3, backend.livenessFragments.get())
        activity.button().performClick()
        idleUntil("the next step") { activity.findViewById<TextView>(R.id.sns_title)?.text?.toString() == "Verification in progress" }
    }

    @Test
    fun noFaceIsReportedAndRetriedAndACameraThatNeverStartsIsItsOwnError() {
        val controller = launchFaceStep()
        val activity = controller.get()
        // No frames: the preview never starts and the session gives up after its 20 s wait.
        idleUntil("the camera error", Duration.ofSeconds(1)) { activity.status() == activity.text(R.string.sns_liveness_camera_error) }
        assertEquals(View.VISIBLE, activity.button().visibility)
        // Blank frames: no face, nothing sent; the user can try again.
        FrontCamera.frames = listOf(blankFrame())
        // The pause and resume cycle is how the test gets the new frames list picked up by the
        // screen.
        controller.pause().resume()
        activity.button().performClick()
        idleUntil("no face") { activity.status() == activity.text(R.string.sns_liveness_no_face) }
        assertEquals(activity.text(R.string.sns_liveness_retry), activity.button().text.toString())
        // Blank frames produced no fragments at all.
        assertEquals(0, backend.livenessFragments.get())
        FrontCamera.frames = listOf(faceFrame())
        controller.pause().resume()
        activity.button().performClick()
        idleUntil("the answer") { activity.icon().let { it != null && it != SNSLiveness3dFaceViewModel.Icon.PENDING } }
        assertEquals(SNSLiveness3dFaceViewModel.Icon.APPROVED, activity.icon())
        assertEquals(3, backend.livenessFragments.get())
    }

    @Test
    fun aRejectedAnswerShowsAndClosingStopsTheSessionWithNormalClosure() {
        // No face at first (its fragment holds no aligned face), then a face: fewer aligned fragments than asked for.
        FrontCamera.frames = listOf(blankFrame())
        val controller = launchFaceStep()
        val activity = controller.get()
        // Waits for exactly one fragment without an aligned face before switching to the face
        // frame.
        idleUntil("a fragment without a face") { backend.livenessUnalignedFragments.get() == 1 }
        FrontCamera.frames = listOf(faceFrame())
        controller.pause().resume()
        idleUntil("the answer") { activity.icon().let { it != null && it != SNSLiveness3dFaceViewModel.Icon.PENDING } }
        assertEquals(SNSLiveness3dFaceViewModel.Icon.REJECTED, activity.icon())
        assertEquals(activity.text(R.string.sns_liveness_rejected), activity.status())
        @Suppress("DEPRECATION") activity.onBackPressed()
        // Waits both for the face layout to be gone and for backend to have recorded a close code.
        idleUntil("the step before") { activity.findViewById<View>(R.id.sns_result_icon) == null && backend.livenessCloseCodes.isNotEmpty() }
        // 1000 is the WebSocket normal-closure code, and it must be the only code recorded.
        assertEquals(listOf(1000), backend.livenessCloseCodes.toList())
    }

    @Test
    fun inTheDarkTheScreenIsBrightenedAndRestoredAfter() {
        val controller = launchFaceStep()
        val activity = controller.get()
        val resolver = activity.contentResolver
        // Mode 1 is automatic brightness and 100 is the manual level; together they form the saved
        // state that must be restored later.
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE, 1)
        Settings.System.putInt(resolver, Settings.System.SCREEN_BRIGHTNESS, 100)
        val sensors = activity.getSystemService(SensorManager::class.java)
        // The light sensor is added after launch, and the controller is cycled afterwards so the
        // screen can find it on resume.
        val light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT)
        shadowOf(sensors).addSensor(light)
        controller.pause().resume()
        // A reading of 3 is expected to count as dark, so the screen should switch to full
        // brightness: level 255 in manual mode 0, with the window brightness at 1.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(light).setValues(floatArrayOf(3f)).build())
        assertEquals(255, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS))
        assertEquals(0, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE))
        assertEquals(1f, activity.window.attributes.screenBrightness)
        // Pausing must restore the saved level and mode and drop the window override below 1.
        controller.pause()
        assertEquals(100, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS))
        assertEquals(1, Settings.System.getInt(resolver, Settings.System.SCREEN_BRIGHTNESS_MODE))
        assertTrue(activity.window.attributes.screenBrightness < 1f)
    }
}
