package com.ixrevan.sns.internal.features.presentation.preview.applicantdata

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import com.ixrevan.idensic.mobile.sdk.plugin.SNSMobileSdkPlugin
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.core.widget.SNSApplicantDataFieldView
import com.ixrevan.sns.core.widget.applicantData.*
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import im.qqvu.xiyou.MainActivity
import io.flutter.plugin.common.MethodCall
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * The applicant-data step, from the SDK's start: Dart launches the SDK, the backend stand-in names
 * the APPLICANT_DATA step and its config describes the form.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h6000dp")
class ApplicantDataTest {
    private val backend = BackendStandIn().apply { stepIndex = 1 }

    @After
    fun close() = backend.close()

    private fun row(type: String, id: String, label: String? = null, required: Boolean = false, build: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit = {}) =
        buildJsonObject {
            put("type", type)
            putJsonObject("spec") { put("id", id); label?.let { put("label", it) }; put("required", required) }
            build()
        }

    private fun choice(type: String, id: String, label: String, required: Boolean, vararg values: String, extra: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit = {}) =
        buildJsonObject {
            put("type", type)
            putJsonObject("spec") {
                put("id", id); put("label", label); put("required", required)
                putJsonArray("options") { values.forEach { v -> add(buildJsonObject { put("value", v); put("title", v.uppercase()) }) } }
            }
            extra()
        }

    /** The form of every kind of row. */
    private fun fullForm(): List<JsonObject> = listOf(
        row("title", "heading", "Personal data"),
        row("text", "firstName", "First name", required = true),
        row("textArea", "about", "About you"),
        buildJsonObject { put("type", "bool"); putJsonObject("spec") { put("id", "pep"); put("title", "I hold a public office") } },
        choice("radio", "gender", "Gender", true, "M", "F"),
        choice("select", "occupation", "Occupation", false, "dev", "ops"),
        choice("multiselect", "languages", "Languages", true, "en", "de") { put("grouped", true) },
        row("country", "country", "Country", required = true),
        row("countries", "citizenships", "Citizenships"),
        row("date", "dob", "Date of birth", required = true) { put("pastOnly", true) },
        row("dateTime", "callAt", "Call me at"),
        row("phone", "phone", "Phone"),
        row("file", "proof", "Proof of income") { put("pickFileLabel", "Attach proof") },
        buildJsonObject { put("type", "files"); putJsonObject("spec") { put("id", "extra"); put("label", "More files"); put("type", "count:0-2"); put("format", "count:2") } },
        buildJsonObject { put("type", "infoBanner"); putJsonObject("spec") { put("id", "banner") }; put("text", "Why we ask"); put("actionText", "Read more"); put("link", "https://example.org/why") },
        row("description", "terms", "By continuing you accept the <a href=\"https://example.org/terms\">terms</a>"),
        row("divider", "div"),
    )

    /** Dart calls "launch"; the SDK's activity starts and shows the applicant-data form. */
    private fun launch(): SNSAppActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val dart = main.flutterEngine!!.dartExecutor
        dart.setDartHandler(SNSMobileSdkPlugin.CHANNEL) { _, reply -> reply?.reply(listOf("success", null)) }
        dart.sendFromDart(SNSMobileSdkPlugin.CHANNEL, MethodCall("launch", mapOf("accessToken" to backend.accessToken, "apiUrl" to backend.baseUrl))) {}
        val intent = shadowOf(main.application).nextStartedActivity
        val activity = Robolectric.buildActivity(SNSAppActivity::class.java, intent).setup().get()
        idleUntil("the form") { views<SNSApplicantDataBaseFieldView>(activity).isNotEmpty() }
        return activity
    }

    private fun idleUntil(what: String, condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    private inline fun <reified T : View> views(activity: Activity): List<T> = views(activity.window.decorView)

    private inline fun <reified T : View> views(root: View): List<T> = viewsOf(root, T::class.java)

    private fun <T : View> viewsOf(root: View, cls: Class<T>): List<T> {
        val out = mutableListOf<T>()
        fun walk(v: View) {
            if (cls.isInstance(v) && v.isShown) out += cls.cast(v)!!
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private inline fun <reified T : SNSApplicantDataBaseFieldView> field(activity: Activity, label: String): T =
        views<T>(activity).firstOrNull { it.label.toString().startsWith(label) } ?: error("no $label row")

    private fun SNSApplicantDataBaseFieldView.errorText() = error?.toString()

    private fun submit(activity: SNSAppActivity) {
        activity.findViewById<View>(R.id.sns_primary_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun pickInDialog(view: View, index: Int) {
        view.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
    }

    @Test
    fun theApplicantDataStepShowsTheFormTheConfigDescribes() {
        backend.applicantDataFields += fullForm()
        backend.fields["firstName"] = "Ada"
        val activity = launch()

        assertEquals("Your details", activity.findViewById<TextView>(R.id.sns_title)!!.text.toString())
        assertEquals("Save and continue", activity.findViewById<TextView>(R.id.sns_primary_button)!!.text.toString())
        assertEquals("Personal data", field<SNSApplicantDataTitleView>(activity, "Personal data").label.toString())
        // The applicant's stored value is shown; a required field's label carries the mark.
        val firstName = field<SNSApplicantDataFieldView>(activity, "First name")
        assertEquals("First name *", firstName.label.toString())
        assertEquals("Ada", firstName.editText.text.toString())
        field<SNSApplicantDataTextAreaFieldView>(activity, "About you")
        assertEquals("I hold a public office", field<SNSApplicantDataBoolFieldView>(activity, "").checkBox.text.toString())
        assertEquals(listOf("M", "F"), field<SNSApplicantDataRadioGroupView>(activity, "Gender").items.map { it.title })
        assertEquals(listOf("dev", "ops"), field<SNSApplicantDataSelectionFieldView>(activity, "Occupation").items.map { it.value })
        assertEquals(2, views<CheckBox>(field<SNSApplicantDataMutilselectFieldView>(activity, "Languages")).size)
        assertEquals(listOf("United Kingdom", "Germany"), field<SNSApplicantDataSelectionCountryFieldView>(activity, "Country").items.map { it.name })
        assertEquals(listOf("GBR", "DEU"), field<SNSApplicantDataMultipleCountrySelectionFieldView>(activity, "Citizenships").items.map { it.code })
        field<SNSApplicantDataCalendarFieldView>(activity, "Date of birth")
        field<SNSApplicantDataDateTimeFieldView>(activity, "Call me at")
        assertEquals(1, views<SNSDividerView>(activity).size)
        // A link in a label stays a link.
        val terms = field<SNSApplicantDataDescriptionView>(activity, "By continuing").labelView.text as android.text.Spanned
        assertEquals("https://example.org/terms", terms.getSpans(0, terms.length, android.text.style.URLSpan::class.java).single().url)

        // The phone takes the mask of the country its dial code names.
        val phone = field<SNSApplicantDataPhoneFieldView>(activity, "Phone")
        phone.phoneInputLayout.setText("447700900123")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("+44 7700 900123", phone.value)

        // A file is attached through the picker and uploaded; its delete button removes it.
        fun proof() = field<SNSApplicantDataFileFieldView>(activity, "Proof of income")
        val file = File(activity.cacheDir, "payslip.pdf").apply { writeText("payslip") }
        assertEquals("Attach proof", (proof().pickFileAnchor as TextView).text.toString())
        proof().pickFileAnchor.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idleUntil("the upload") { backend.images.isNotEmpty() && views<ImageButton>(proof()).isNotEmpty() }
        assertEquals("payslip", String(backend.images.values.single().bytes))
        assertEquals(listOf("payslip.pdf"), proof().files.map { it.fileName })
        assertFalse(proof().pickFileAnchor.isShown)
        views<ImageButton>(proof()).single().performClick()
        idleUntil("the delete") { backend.images.isEmpty() && views<ImageButton>(proof()).isEmpty() }
        assertTrue(proof().pickFileAnchor.isShown)

        // The info banner's action and the links in labels open in the browser.
        field<SNSApplicantDataInfoBannerView>(activity, "").let { banner ->
            assertEquals("Why we ask", banner.textView.text.toString())
            banner.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://example.org/why", shadowOf(activity).nextStartedActivity.dataString)
    }
}
