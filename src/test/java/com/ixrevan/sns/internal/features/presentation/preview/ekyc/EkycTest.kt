package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import android.os.Looper
import android.widget.TextView
import com.ixrevan.idensic.mobile.sdk.plugin.SNSMobileSdkPlugin
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.core.widget.pincode.SNSPinView
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import im.qqvu.xiyou.MainActivity
import io.flutter.plugin.common.MethodCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The eKYC step, from the SDK's start with the backend stand-in naming it. */
@RunWith(RobolectricTestRunner::class)
class EkycTest {
    private val backend = BackendStandIn().apply {
        steps = listOf("idDocSet" to "E_KYC", "verificationInProgress" to null)
    }

    @After
    fun close() = backend.close()

    private fun launch(): SNSAppActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = main.flutterEngine!!.dartExecutor
        dart.setDartHandler(SNSMobileSdkPlugin.CHANNEL) { _, reply -> reply?.reply(listOf("success", null)) }
        dart.sendFromDart(SNSMobileSdkPlugin.CHANNEL,
            MethodCall("launch", mapOf("accessToken" to backend.accessToken, "apiUrl" to backend.baseUrl))) {}
        return Robolectric.buildActivity(SNSAppActivity::class.java, shadowOf(main.application).nextStartedActivity).setup().get()
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private fun SNSAppActivity.ekyc() = supportFragmentManager.findFragmentById(R.id.sns_container) as? EkycFragment
    private fun SNSAppActivity.pin() = ekyc()?.view?.findViewById<SNSPinView>(R.id.sns_pin_code)

    @Test
    fun theCodeIsSubmittedAtFullLengthAndAWrongOneShowsItsMessage() {
        val activity = launch()
        idleUntil("the code entry") { activity.pin()?.isShown == true }
        val code = backend.outbox.getValue(backend.applicantId)
        // Five digits send nothing; the sixth submits the code.
        activity.pin()!!.setText(code.take(5))
        activity.pin()!!.setText(if (code == "111111") "222222" else "111111")
        val error = activity.ekyc()!!.requireView().findViewById<TextView>(R.id.sns_pin_error)!!
        idleUntil("the wrong code's message") { error.text.toString() == "wrong code" }
        assertEquals(0, backend.stepIndex)

        activity.pin()!!.setText(code)
        idleUntil("the next step") { activity.ekyc() == null }
        assertEquals("completed", backend.documents["E_KYC"])
        assertEquals(1, backend.stepIndex)
    }
}
