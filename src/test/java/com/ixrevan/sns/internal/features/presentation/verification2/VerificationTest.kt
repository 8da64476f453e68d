/*
 * Exercises the email and phone confirmation screens, and the phone entry before videoIdent, each
 * started the way a Flutter host starts the SDK. launch sets backend's steps, sends the plugin's
 * launch call from Dart and builds SNSAppActivity from the intent that call started. idleUntil
 * then pumps the main looper, and on a timeout dump prints the fragment tree and every text on
 * screen. Tests type into the fields, press the primary button and read codes from backend's
 * outbox, then check confirmations, the saved email or phone, stepIndex and resend timing.
 */
package com.ixrevan.sns.internal.features.presentation.verification2

import android.os.Looper
import android.view.View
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
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The email and phone confirmation steps, each from the SDK's start: Dart launches the SDK and
 * the backend stand-in names the step.
 */
@RunWith(RobolectricTestRunner::class)
class VerificationTest {
    private val backend = BackendStandIn()

    @After
    fun close() = backend.close()

    private fun launch(vararg steps: Pair<String, String?>): SNSAppActivity {
        // verificationInProgress is always appended, so stepIndex 1 means the first given step
        // completed.
        backend.steps = steps.toList() + ("verificationInProgress" to null)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = main.flutterEngine!!.dartExecutor
        // Every call the plugin makes to Dart gets a success reply.
        dart.setDartHandler(SNSMobileSdkPlugin.CHANNEL) { _, reply -> reply?.reply(listOf("success", null)) }
        dart.sendFromDart(SNSMobileSdkPlugin.CHANNEL, MethodCall("launch", mapOf("accessToken" to backend.accessToken, "apiUrl" to backend.baseUrl))) {}
        // The started intent is read from the application's shadow, because the launch starts the
        // activity through the application.
        val intent = shadowOf(main.application).nextStartedActivity
        // current keeps the activity so that dump can use it when a wait times out.
        return Robolectric.buildActivity(SNSAppActivity::class.java, intent).setup().get().also { current = it }
    }

    /** Runs the main looper (its clock too, for delays) until [condition] holds. */
    private fun idleUntil(what: String, condition: () -> Boolean) {
        // 1500 turns of 50 ms cover 75 s of looper time, and each turn also sleeps 20 ms of real
        // time for work off the main thread.
        repeat(1500) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what; " + dump())
    }

    /**
     * Null until launch runs, in which case dump returns an empty string.
     */
    private var current: SNSAppActivity? = null
    private fun dump(): String {
        val a = current ?: return ""
        // Lists each fragment by its simple class name, followed by its children in brackets,
        // recursively.
        fun frags(fm: androidx.fragment.app.FragmentManager): String = fm.fragments.joinToString { it.javaClass.simpleName + "[" + frags(it.childFragmentManager) + "]" }
        // Collects the text of every TextView under the decor view, depth first.
        fun texts(v: View): List<String> = when (v) { is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }; is TextView -> listOf(v.text.toString()); else -> emptyList() }
        return frags(a.supportFragmentManager) + " " + texts(a.window.decorView)
    }

    /**
     * Null when the view is missing or not shown.
     */
    private fun SNSAppActivity.text(id: Int): String? = findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    /**
     * setText fires the field's text watchers, as typing would.
     */
    private fun SNSAppActivity.type(id: Int, text: String) = findViewById<TextView>(id)!!.setText(text)

    @Test
    fun emailIsConfirmedWithTheCodeTheBackendSentAndTheStepCompletes() {
        val activity = launch("idDocSet" to "EMAIL_VERIFICATION")
        idleUntil("the email screen") { activity.text(R.id.sns_title) == "Confirm your email" }
        val send = activity.findViewById<View>(R.id.sns_primary_button)!!

        // An empty address can't be sent; a malformed one is refused with a message.
        activity.type(R.id.sns_email_id, "")
        idleUntil("the send button disabled") { !send.isEnabled }
        activity.type(R.id.sns_email_id, "augusta@")
        idleUntil("the send button enabled") { send.isEnabled }
        send.performClick()
        // The refusal shows up as the TextInputLayout's error text, and nothing reaches the
        // outbox.
        idleUntil("the refusal") { activity.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.sns_email)!!.error == "Email is not valid" }
        assertTrue(backend.outbox.isEmpty())

        activity.type(R.id.sns_email_id, "augusta@example.org")
        idleUntil("the send button enabled") { send.isEnabled }
        send.performClick()
        idleUntil("the code screen") { activity.text(R.id.sns_subtitle) == "Sent to augusta@example.org" }
        idleUntil("the code") { backend.outbox["augusta@example.org"] != null }
        // outbox maps an identifier to the code that was sent to it.
        val code = backend.outbox.getValue("augusta@example.org")

        // A wrong code is not valid: the code screen stays.
        val pin = activity.findViewById<SNSPinView>(R.id.sns_pin_code)!!
        // Picks a six-digit code that is certain to differ from the real one.
        pin.setText(if (code == "123456") "654321" else "123456")
        idleUntil("the wrong code's error") { activity.text(R.id.sns_otp_error) == "Code is not valid" }
        assertFalse("augusta@example.org" in backend.confirmedIdentifiers)

        activity.findViewById<SNSPinView>(R.id.sns_pin_code)!!.setText(code)
        idleUntil("the result") { activity.text(R.id.sns_status_comment) == "Email confirmed" }
        assertTrue("augusta@example.org" in backend.confirmedIdentifiers)
        // Also waits for the result view to be gone, showing that the next screen has replaced it.
        idleUntil("the next step") { backend.stepIndex == 1 && activity.findViewById<View>(R.id.sns_status_comment) == null }
        // backend.email now holds the confirmed address.
        assertEquals("augusta@example.org", backend.email)
    }

    @Test
    fun backFromTheCodeScreenShowsTheEmailScreenAloneAgain() {
        val activity = launch("idDocSet" to "EMAIL_VERIFICATION")
        idleUntil("the email screen") { activity.text(R.id.sns_title) == "Confirm your email" }
        // No address is typed; the field's current value is what gets sent.
        activity.findViewById<View>(R.id.sns_primary_button)!!.performClick()
        idleUntil("the code screen") { activity.findViewById<View>(R.id.sns_pin_code) != null }
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil("the email screen again") { activity.findViewById<View>(R.id.sns_pin_code) == null && activity.text(R.id.sns_title) == "Confirm your email" }
        // An extra second lets pending fragment transactions finish before the fragments are
        // counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Gathers all fragments, nested ones included, depth first.
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Only fragments placed in the verification container count, and exactly one, the email
        // fragment, may remain.
        val shown = all(activity.supportFragmentManager).filter { it.id == R.id.sns_verification_container }
        assertEquals(listOf("EmailFragment"), shown.map { it.javaClass.simpleName })
    }

    @Test
    fun phoneWithItsCountrysMaskIsConfirmedWithTheCodeTheBackendSent() {
        // With no stored phone the field starts empty, so the typed digits decide the country.
        backend.phone = null
        val activity = launch("idDocSet" to "PHONE_VERIFICATION")
        idleUntil("the phone screen") { activity.text(R.id.sns_title) == "Confirm your phone" }
        val send = activity.findViewById<View>(R.id.sns_primary_button)!!
        // The dial code picks the country, whose mask formats the number; a short number can't be sent.
        activity.type(R.id.sns_phone_id, "447911")
        // The number is formatted in the mask but is still too short, so send stays disabled.
        idleUntil("the short number refused") { activity.text(R.id.sns_phone_id) == "+44 7911" && !send.isEnabled }
        activity.type(R.id.sns_phone_id, "447911123456")
        idleUntil("the number in the mask") { activity.text(R.id.sns_phone_id) == "+44 7911 123456" && send.isEnabled }
        send.performClick()
        // The outbox key is the number in plain E.164 form, without the mask's spaces.
        idleUntil("the code") { backend.outbox["+447911123456"] != null }
        idleUntil("the code screen") { activity.text(R.id.sns_subtitle) == "Sent to +447911123456" }
        activity.findViewById<SNSPinView>(R.id.sns_pin_code)!!.setText(backend.outbox.getValue("+447911123456"))
        idleUntil("the result") { activity.text(R.id.sns_status_comment) == "Phone confirmed" }
        idleUntil("the next step") { backend.stepIndex == 1 }
        assertEquals("+447911123456", backend.phone)
    }

    @Test
    fun aLockedPrefilledPhoneCantBeEdited() {
        // A prefilled number, together with PHONE_VERIFICATION in lockedDocuments, is expected to
        // make the field read-only.
        backend.phone = "+4915112345678"
        backend.lockedDocuments += "PHONE_VERIFICATION"
        val activity = launch("idDocSet" to "PHONE_VERIFICATION")
        idleUntil("the locked phone") { activity.text(R.id.sns_footer) == "This phone can't be changed" }
        idleUntil("the number shown") { activity.text(R.id.sns_phone_id) == "+49 151 12345678" }
        // The enclosing sns_phone view is actually disabled, not only labelled as locked.
        assertFalse(activity.findViewById<View>(R.id.sns_phone)!!.isEnabled)
    }

    @Test
    fun beforeVideoIdentThePhoneIsEnteredWithItsCountrysMaskAndSaved() {
        backend.phone = null
        // videoIdent with no document type is expected to open a phone entry screen first.
        val activity = launch("videoIdent" to null)
        idleUntil("the phone entry") { activity.text(R.id.sns_title) == "Your phone" }
        val next = activity.findViewById<View>(R.id.sns_primary_button)!!
        activity.type(R.id.sns_phone_id, "4915112345678")
        idleUntil("the number in the mask") { activity.text(R.id.sns_phone_id) == "+49 151 12345678" && next.isEnabled }
        next.performClick()
        // The phone is saved in unformatted form, without spaces.
        idleUntil("the phone saved") { backend.phone == "+4915112345678" }
        idleUntil("the next step") { backend.stepIndex == 1 }
    }

    @Test
    fun resendIsEnabledWhenItsCountdownEndsAndAsksForANewCode() {
        // A 2 s resend delay keeps the countdown short.
        backend.resendDelaySeconds = 2
        val activity = launch("idDocSet" to "EMAIL_VERIFICATION")
        idleUntil("the email screen") { activity.text(R.id.sns_title) == "Confirm your email" }
        activity.findViewById<View>(R.id.sns_primary_button)!!.performClick()
        idleUntil("the code screen") { activity.findViewById<View>(R.id.sns_resend_verification_code) != null }
        val resend = activity.findViewById<TextView>(R.id.sns_resend_verification_code)!!
        // With 2 s the countdown reads 0:0 followed by a single digit.
        idleUntil("the countdown") { resend.text.startsWith("Resend in 0:0") }
        assertFalse(resend.isEnabled)
        // The first code was sent when the code screen opened.
        val first = backend.outbox.getValue("ada@example.org")
        idleUntil("the countdown's end") { resend.isEnabled && resend.text == "Resend code" }
        // Clearing the outbox means the next wait can only see a code sent by resend.
        backend.outbox.clear()
        resend.performClick()
        idleUntil("a new code") { backend.outbox["ada@example.org"] != null }
        // A resend restarts the countdown and disables the button again.
        idleUntil("a new countdown") { !resend.isEnabled && resend.text.startsWith("Resend in") }
        activity.findViewById<SNSPinView>(R.id.sns_pin_code)!!.setText(backend.outbox.getValue("ada@example.org"))
        idleUntil("the result") { activity.text(R.id.sns_status_comment) == "Email confirmed" }
        // This only checks that the first code existed; the pin uses the new code.
        assertTrue(first.isNotEmpty())
    }
}
