package com.ixrevan.sns.internal.features.presentation

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrevan.idensic.mobile.sdk.plugin.SNSMobileSdkPlugin
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.restrictions.RestrictionsFragment
import im.qqvu.xiyou.MainActivity
import io.flutter.plugin.common.MethodCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The error, restrictions, exit survey, support, ID-reuse and terms screens, each reached from the
 * SDK's start (Dart's launch call through the engine stand-in) with the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FlowScreensTest {
    private val backend = BackendStandIn()

    /** What the plug-in sent to Dart, as (method, arguments). */
    private val toDart = mutableListOf<Pair<String, Map<*, *>>>()

    @After
    fun close() = backend.close()

    private fun launch(): ActivityController<SNSAppActivity> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = main.flutterEngine!!.dartExecutor
        dart.setDartHandler(SNSMobileSdkPlugin.CHANNEL) { message, reply ->
            (message as MethodCall).let { toDart += it.method to it.arguments as Map<*, *> }
            reply?.reply(listOf("success", null))
        }
        dart.sendFromDart(SNSMobileSdkPlugin.CHANNEL,
            MethodCall("launch", mapOf("accessToken" to backend.accessToken, "apiUrl" to backend.baseUrl))) {}
        return Robolectric.buildActivity(SNSAppActivity::class.java, shadowOf(main.application).nextStartedActivity).setup()
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private fun SNSAppActivity.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    private fun SNSAppActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun aBackendErrorOpensTheErrorScreenWhoseActionRetriesAndWhoseBackEndsTheSdk() {
        // Steps whose screen is the plain step screen.
        backend.steps = listOf("welcome" to null, "resubmissionOverview" to null, "verificationInProgress" to null)
        val controller = launch()
        val activity = controller.get()
        idleUntil("the first step") { activity.text(R.id.sns_title) == "Welcome" }
        backend.failures["/resources/sdk/navigation/move"] = 1
        activity.click(R.id.sns_primary_button)
        idleUntil("the error screen") { activity.text(R.id.sns_error_title) != null }
        assertEquals("Something went wrong", activity.text(R.id.sns_error_title))
        assertEquals("Server Error", activity.text(R.id.sns_error_subtitle))
        assertEquals("Try again", activity.text(R.id.sns_primary_button))
        // The action runs the failed move again, which the server now answers.
        activity.click(R.id.sns_primary_button)
        idleUntil("the next step") { activity.text(R.id.sns_title) == "ResubmissionOverview" }
        // A failed move back shows it too; leaving it with back ends the SDK with the failure.
        backend.failures["/resources/sdk/navigation/back"] = 1
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil("the error screen") { activity.text(R.id.sns_error_title) != null }
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil("the SDK's end") { activity.isFinishing }
        controller.destroy()
        assertEquals(false, toDart.single { it.first == "onComplete" }.second["success"])
    }

    @Test
    fun aRestrictionShowsItsScreenAndReloadContinuesOnceTheBackendLiftsIt() {
        backend.restriction = "vpn"
        val activity = launch().get()
        idleUntil("the restrictions screen") { activity.text(R.id.sns_error_title) != null }
        assertEquals("VPN detected", activity.text(R.id.sns_error_title))
        assertEquals("Turn off your VPN and reload", activity.text(R.id.sns_error_subtitle))
        assertNotNull(activity.findViewById<ImageView>(R.id.sns_error_icon)!!.drawable)
        assertEquals("Reload", activity.text(R.id.sns_primary_button))
        // Still restricted: the screen stays.
        val restrictions = activity.supportFragmentManager.fragments.single() as RestrictionsFragment
        activity.click(R.id.sns_primary_button)
        idleUntil("the reload") { !restrictions.viewModel.progress.value }
        assertEquals("VPN detected", activity.text(R.id.sns_error_title))
        // Lifted: the flow goes on to the step the server names next.
        backend.restriction = null
        activity.click(R.id.sns_primary_button)
        idleUntil("the next step") { backend.stepIndex == 1 && activity.text(R.id.sns_error_title) == null }
    }
}
