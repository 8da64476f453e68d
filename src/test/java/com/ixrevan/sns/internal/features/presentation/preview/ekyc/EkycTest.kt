package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.ixrevan.idensic.mobile.sdk.plugin.SNSMobileSdkPlugin
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.core.presentation.form.FormFragment
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import com.ixrevan.sns.core.widget.pincode.SNSPinView
import com.ixrevan.sns.internal.core.presentation.bottomsheet.BottomSheetFragment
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
import java.net.HttpURLConnection
import java.net.URL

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

    private fun SNSAppActivity.form() = ekyc()?.childFragmentManager?.findFragmentById(R.id.sns_form_placeholder) as? FormFragment
    private fun SNSAppActivity.row(id: String) =
        ekyc()?.viewModel?.getFormStateFlow()?.value?.fields?.singleOrNull()?.items?.filterIsInstance<FormFieldModel>()?.firstOrNull { it.id == id }

    @Test
    fun theCountrySourceAndItsFormComeFirstThenTheCodeIsSubmittedAtFullLengthAndAWrongOneShowsItsMessage() {
        backend.ekycSources = Json.parseToJsonElement("""{"DEU": [{"id": "bureau", "value": "E_KYC", "confirmationType": "code",
            "fields": [{"id": "firstName", "required": true}]}, {"id": "bank", "value": "E_KYC"}]}""").jsonObject
        val activity = launch()
        // The country first; Germany has two sources, so the source is asked for next, then its field.
        idleUntil("the country") { activity.form() != null && activity.row("country") != null }
        activity.form()!!.formListener!!.onValueChanged(activity.row("country")!!, "DEU")
        idleUntil("the sources") { activity.row("source_id") != null }
        assertEquals(listOf("Credit bureau", "Your bank"), activity.row("source_id")!!.getSpec().options!!.map { it.title })
        activity.form()!!.formListener!!.onValueChanged(activity.row("source_id")!!, "bureau")
        idleUntil("the source's form") { activity.row("firstName") != null }
        // A required field left empty shows its error and nothing is sent.
        val continueButton = activity.ekyc()!!.requireView().findViewById<Button>(R.id.sns_primary_button)!!
        continueButton.performClick()
        idleUntil("the field's error") { activity.row("firstName")?.getError() == "Required" }
        activity.form()!!.formListener!!.onValueChanged(activity.row("firstName")!!, "Ada")
        continueButton.performClick()
        idleUntil("the code entry") { activity.pin()?.isShown == true }
        val sent = backend.submissions.last { it.first == "ekyc:E_KYC" }.second.jsonObject["fields"]!!.jsonObject
        assertEquals(mapOf("country" to "DEU", "source_id" to "bureau", "firstName" to "Ada"), sent.mapValues { it.value.jsonPrimitive.content })
        val code = backend.outbox.getValue(backend.applicantId)
        // Five digits send nothing; the sixth submits the code.
        activity.pin()!!.setText(code.take(5))
        activity.pin()!!.setText(if (code == "111111") "222222" else "111111")
        val error = activity.ekyc()!!.requireView().findViewById<TextView>(R.id.sns_pin_error)!!
        idleUntil("the wrong code's message") { error.text.toString() == "wrong code" }
        assertEquals(0, backend.stepIndex)

        // A refused code offers a new one at once.
        val resend = activity.ekyc()!!.requireView().findViewById<TextView>(R.id.sns_resend_verification_code)!!
        assertEquals("Resend code", resend.text.toString())
        resend.performClick()
        // The new code comes with a new countdown.
        idleUntil("a new code") { backend.outbox[backend.applicantId] != code && resend.text.startsWith("Resend in") && !resend.isEnabled }
        activity.pin()!!.setText(backend.outbox.getValue(backend.applicantId))
        idleUntil("the next step") { activity.ekyc() == null }
        assertEquals("completed", backend.documents["E_KYC"])
        assertEquals(1, backend.stepIndex)
    }

    @Test
    fun theOauthInstructionsOpenTheSourcePageWhichHandsTheCheckBack() {
        backend.ekycSource = "oauth"
        val activity = launch()
        var sheet: BottomSheetFragment? = null
        idleUntil("the instructions") {
            sheet = activity.ekyc()?.childFragmentManager?.findFragmentByTag("SNSEkycInstructionsBottomSheet") as? BottomSheetFragment
            sheet?.view?.findViewById<Button>(R.id.sns_ekyc_instructions_button) != null
        }
        sheet!!.requireView().findViewById<Button>(R.id.sns_ekyc_instructions_button)!!.performClick()
        val web = activity.ekyc()!!.requireView().findViewById<WebView>(R.id.sns_ekyc_web_view)!!
        idleUntil("the source's page") { shadowOf(web).lastLoadedUrl != null }

        // The applicant allows the check on the page; the page sends the browser back to the app.
        val page = URL(shadowOf(web).lastLoadedUrl).readText()
        val allow = URL(URL(shadowOf(web).lastLoadedUrl), Regex("href=\"([^\"]+)\"").find(page)!!.groupValues[1])
        val back = (allow.openConnection() as HttpURLConnection).apply { instanceFollowRedirects = false }.getHeaderField("Location")
        fun tap(url: String) = shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        assertFalse(tap(allow.toString()))
        assertTrue(tap(back))
        idleUntil("the next step") { activity.ekyc() == null }
        assertEquals(1, backend.stepIndex)
    }
}
