package com.ixrevan.sns.internal.features.presentation.consent

import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.ixrevan.idensic.mobile.sdk.plugin.SNSMobileSdkPlugin
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import im.qqvu.xiyou.MainActivity
import io.flutter.plugin.common.MethodCall
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The consent step, reached from the SDK's start with the backend stand-in naming an agreement step. */
@RunWith(RobolectricTestRunner::class)
class ConsentTest {
    private val backend = BackendStandIn().apply { steps = listOf("agreement" to null, "verificationInProgress" to null) }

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

    private fun SNSAppActivity.countries() = findViewById<RadioGroup>(R.id.sns_countries)

    @Test
    fun theConsentListsTheCountriesOfTheAgreementsAndTheChoiceLetsTheStepGoOn() {
        val activity = launch()
        idleUntil("the countries") { (activity.countries()?.childCount ?: 0) > 0 }
        val group = activity.countries()!!
        assertEquals(listOf("United Kingdom", "Germany"), (0 until group.childCount).map { (group.getChildAt(it) as RadioButton).text.toString() })
        val next = activity.findViewById<Button>(R.id.sns_primary_button)!!
        assertFalse(next.isEnabled)
        group.getChildAt(1).performClick()
        idleUntil("the choice") { next.isEnabled }
        next.performClick()
        idleUntil("the next step") { activity.findViewById<TextView>(R.id.sns_title)?.text == "VerificationInProgress" }
    }

    @Test
    fun oneCountryIsChosenAtOnce() {
        backend.countryNames.remove("DEU")
        val activity = launch()
        idleUntil("the country chosen") { activity.findViewById<Button>(R.id.sns_primary_button)?.isEnabled == true }
        assertTrue((activity.countries()!!.getChildAt(0) as RadioButton).isChecked)
    }
}
