/*
 * Checks the applicant-data and questionnaire form steps under Robolectric. Each test gives the
 * BackendStandIn a form built from JSON rows and launches the SDK at step index 1. It then waits
 * until field views show and acts on them: typing, clicking, or picking items from alert dialogs.
 * Next it submits with the primary button and idles the looper, then asserts on the fields' error
 * texts and on what the backend stored. The row and choice builders produce those rows, viewsOf
 * walks the decor view for shown views of one class, and field picks one by the start of its
 * label. The tall screen qualifier gives a long form room to lay out all of its rows.
 */
package com.ixrevan.sns.internal.features.presentation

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
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.core.widget.SNSApplicantDataFieldView
import com.ixrevan.sns.core.widget.applicantData.*
import com.ixrevan.sns.idleUntil
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.launchSdk
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * The form steps, from the SDK's start: Dart launches the SDK and the backend stand-in names the
 * step: APPLICANT_DATA, whose form the config describes, or QUESTIONNAIRE, whose questionnaire it serves.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h6000dp")
class FormStepsTest {
    /**
     * Index 1 starts the flow at the form step; tests later wait for index 2 to know the form was
     * accepted.
     */
    private val backend = BackendStandIn().apply { stepIndex = 1 }

    @After
    fun close() = backend.close()

    /**
     * Waits until at least one field view shows, so every test starts with the form built.
     */
    private fun launch(): SNSAppActivity = launchSdk(backend).get().also { activity ->
        idleUntil("the form") { views<SNSApplicantDataBaseFieldView>(activity).isNotEmpty() }
    }

    /**
     * Builds one row with type at the top level and a spec holding id, an optional label and
     * required; build appends extra top-level keys after the spec, such as pastOnly or
     * pickFileLabel.
     */
    private fun row(type: String, id: String, label: String? = null, required: Boolean = false, build: kotlinx.serialization.json.JsonObjectBuilder.() -> Unit = {}) =
        buildJsonObject {
            put("type", type)
            putJsonObject("spec") { put("id", id); label?.let { put("label", it) }; put("required", required) }
            build()
        }

    /**
     * Each option takes its value as value and the upper-cased value as title; for example, en
     * gets the title EN, which is why the checkbox is later found by EN.
     */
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

    private inline fun <reified T : View> views(activity: Activity): List<T> = views(activity.window.decorView)

    /**
     * reified lets callers name the type, which is passed on as a Class for the walk.
     */
    private inline fun <reified T : View> views(root: View): List<T> = viewsOf(root, T::class.java)

    /**
     * Collects views in depth-first order, parents before children, keeping only shown ones, so
     * views on hidden parts are skipped.
     */
    private fun <T : View> viewsOf(root: View, cls: Class<T>): List<T> {
        val out = mutableListOf<T>()
        fun walk(v: View) {
            // isShown also requires every ancestor to be visible, so a view under a hidden parent
            // is left out.
            if (cls.isInstance(v) && v.isShown) out += cls.cast(v)!!
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    /**
     * Matches by label prefix, because required labels end with " *"; an empty prefix matches the
     * first field of the type, which is how the bool and banner rows are found.
     */
    private inline fun <reified T : SNSApplicantDataBaseFieldView> field(activity: Activity, label: String): T =
        views<T>(activity).firstOrNull { it.label.toString().startsWith(label) } ?: error("no $label row")

    private fun SNSApplicantDataBaseFieldView.errorText() = error?.toString()

    /**
     * Idling the main looper after the click runs the checks and any posted work; replies from the
     * backend can still need idleUntil.
     */
    private fun submit(activity: SNSAppActivity) {
        activity.findViewById<View>(R.id.sns_primary_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Opens the field's picker and clicks the item at index in the newest alert dialog, so the
     * click must show a dialog first.
     */
    private fun pickInDialog(view: View, index: Int) {
        view.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
    }

    @Test
    fun theApplicantDataStepShowsTheFormTheConfigDescribes() {
        // The rows become the form; the backend's fields hold the applicant's stored values that
        // the form shows.
        backend.applicantDataFields += fullForm()
        backend.fields["firstName"] = "Ada"
        val activity = launch()

        assertEquals("Your details", activity.findViewById<TextView>(R.id.sns_title)!!.text.toString())
        assertEquals("Save and continue", activity.findViewById<TextView>(R.id.sns_primary_button)!!.text.toString())
        assertEquals("Personal data", field<SNSApplicantDataTitleView>(activity, "Personal data").label.toString())
        // The applicant's stored value is shown; a required field's label carries the mark.
        val firstName = field<SNSApplicantDataFieldView>(activity, "First name")
        // Marking the row as required adds " *" to its label.
        assertEquals("First name *", firstName.label.toString())
        assertEquals("Ada", firstName.editText.text.toString())
        field<SNSApplicantDataTextAreaFieldView>(activity, "About you")
        // The bool row has a title but no label, so it is found with the empty prefix and checked
        // through its checkbox text.
        assertEquals("I hold a public office", field<SNSApplicantDataBoolFieldView>(activity, "").checkBox.text.toString())
        // The titles stay M and F because upper-casing leaves these letters unchanged.
        assertEquals(listOf("M", "F"), field<SNSApplicantDataRadioGroupView>(activity, "Gender").items.map { it.title })
        assertEquals(listOf("dev", "ops"), field<SNSApplicantDataSelectionFieldView>(activity, "Occupation").items.map { it.value })
        assertEquals(2, views<CheckBox>(field<SNSApplicantDataMutilselectFieldView>(activity, "Languages")).size)
        assertEquals(listOf("United Kingdom", "Germany"), field<SNSApplicantDataSelectionCountryFieldView>(activity, "Country").items.map { it.name })
        assertEquals(listOf("GBR", "DEU"), field<SNSApplicantDataMultipleCountrySelectionFieldView>(activity, "Citizenships").items.map { it.code })
        field<SNSApplicantDataCalendarFieldView>(activity, "Date of birth")
        field<SNSApplicantDataDateTimeFieldView>(activity, "Call me at")
        // Exactly one divider shows, the one from the divider row.
        assertEquals(1, views<SNSDividerView>(activity).size)
        // A link in a label stays a link.
        val terms = field<SNSApplicantDataDescriptionView>(activity, "By continuing").labelView.text as android.text.Spanned
        assertEquals("https://example.org/terms", terms.getSpans(0, terms.length, android.text.style.URLSpan::class.java).single().url)

        // The phone takes the mask of the country its dial code names.
        val phone = field<SNSApplicantDataPhoneFieldView>(activity, "Phone")
        // Typed without a plus sign; the 44 dial code picks the mask, giving +44 7700 900123.
        phone.phoneInputLayout.setText("447700900123")
        // Idling lets any posted formatting run before value is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("+44 7700 900123", phone.value)

        // A file is attached through the picker and uploaded; its delete button removes it.
        fun proof() = field<SNSApplicantDataFileFieldView>(activity, "Proof of income")
        // A real file in the cache dir, so the picker's result can hand its file URI over for the
        // upload.
        val file = File(activity.cacheDir, "payslip.pdf").apply { writeText("payslip") }
        assertEquals("Attach proof", (proof().pickFileAnchor as TextView).text.toString())
        proof().pickFileAnchor.performClick()
        // The picker intent is taken from the started activities, and answering it with
        // receiveResult acts as the user's choice.
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Waits for both the upload reaching the backend and the row showing its delete button.
        idleUntil("the upload") { backend.images.isNotEmpty() && views<ImageButton>(proof()).isNotEmpty() }
        // The uploaded bytes are the file's contents.
        assertEquals("payslip", String(backend.images.values.single().bytes))
        assertEquals(listOf("payslip.pdf"), proof().files.map { it.fileName })
        // With a file attached the pick anchor hides; it shows again once the file is deleted.
        assertFalse(proof().pickFileAnchor.isShown)
        views<ImageButton>(proof()).single().performClick()
        idleUntil("the delete") { backend.images.isEmpty() && views<ImageButton>(proof()).isEmpty() }
        assertTrue(proof().pickFileAnchor.isShown)

        // The info banner's action and the links in labels open in the browser.
        field<SNSApplicantDataInfoBannerView>(activity, "").let { banner ->
            assertEquals("Why we ask", banner.textView.text.toString())
            // Clicking the banner runs its action, which opens the banner's link.
            banner.performClick()
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("https://example.org/why", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun submittingChecksEachFieldShowsItsErrorAndWithValidInputSavesAndMovesOn() {
        // Removing the stored values makes these required fields start empty, so the first submit
        // fails their checks.
        backend.fields.remove("firstName")
        backend.fields.remove("country")
        backend.applicantDataFields += listOf(
            row("text", "firstName", "First name", required = true),
            row("textArea", "about", "About you"),
            choice("radio", "gender", "Gender", true, "M", "F"),
            choice("multiselect", "languages", "Languages", true, "en", "de"),
            row("country", "country", "Country", required = true),
            row("date", "dob", "Date of birth", required = true),
            row("phone", "phone", "Phone"),
        )
        val activity = launch()

        // Empty required fields are refused, each with its error, and nothing is saved.
        submit(activity)
        idleUntil("the errors") { field<SNSApplicantDataFieldView>(activity, "First name").errorText() != null }
        for (label in listOf("First name", "Gender", "Languages", "Country", "Date of birth")) {
            // The label is the assertion message, so a failure names the row.
            assertEquals(label, "Required", views<SNSApplicantDataBaseFieldView>(activity).first { it.label.toString().startsWith(label) }.errorText())
        }
        // An optional empty field gets no error.
        assertNull(field<SNSApplicantDataTextAreaFieldView>(activity, "About you").errorText())
        // The document staying notSubmitted shows that nothing was saved.
        assertEquals("notSubmitted", backend.documents["APPLICANT_DATA"])

        field<SNSApplicantDataFieldView>(activity, "First name").editText.setText("Grace")
        // Radio and checkbox texts are the option titles: F for the value F, EN for en.
        views<RadioButton>(field<SNSApplicantDataRadioGroupView>(activity, "Gender")).first { it.text == "F" }.performClick()
        views<CheckBox>(field<SNSApplicantDataMutilselectFieldView>(activity, "Languages")).first { it.text == "EN" }.performClick()
        // Index 0 picks the first country, which is saved as GBR below.
        pickInDialog(field<SNSApplicantDataSelectionCountryFieldView>(activity, "Country").valueView, 0)
        field<SNSApplicantDataCalendarFieldView>(activity, "Date of birth").editText.setText("1990-05-17")
        // A two-digit phone is accepted while typing and refused only on submit.
        field<SNSApplicantDataPhoneFieldView>(activity, "Phone").phoneInputLayout.setText("12")
        shadowOf(Looper.getMainLooper()).idle()
        // An edited field loses its error at once.
        assertNull(field<SNSApplicantDataFieldView>(activity, "First name").errorText())

        // A phone that is not a whole number is refused.
        submit(activity)
        idleUntil("the phone error") { field<SNSApplicantDataPhoneFieldView>(activity, "Phone").errorText() != null }
        assertEquals("Not valid", field<SNSApplicantDataPhoneFieldView>(activity, "Phone").errorText())
        // First name's error stays cleared on the second submit, since it now has a value.
        assertNull(field<SNSApplicantDataFieldView>(activity, "First name").errorText())

        field<SNSApplicantDataPhoneFieldView>(activity, "Phone").phoneInputLayout.setText("447700900123")
        submit(activity)
        // Index 2 means the backend moved on after saving.
        idleUntil("the next step") { backend.stepIndex == 2 }
        assertEquals("Grace", backend.fields["firstName"])
        assertEquals("F", backend.fields["gender"])
        assertEquals("en", backend.fields["languages"])
        assertEquals("GBR", backend.fields["country"])
        assertEquals("1990-05-17", backend.fields["dob"])
        // The phone is stored apart from the fields, with a plus sign and no spaces.
        assertEquals("+447700900123", backend.phone)
        // Empty entries are left out of what is saved.
        assertFalse("about" in backend.fields)
        // A successful save marks the document completed.
        assertEquals("completed", backend.documents["APPLICANT_DATA"])
    }

    @Test
    fun aTypedValueThatIsNotADateIsNotValidWhetherTheFieldIsRequiredOrNot() {
        // One required and one optional date row, so the check is seen to apply to both.
        backend.applicantDataFields += listOf(row("date", "dob", "Date of birth", required = true), row("dateTime", "callAt", "Call me at"))
        val activity = launch()
        // 30 February is no real date, so the text is not valid even though it looks like one.
        field<SNSApplicantDataCalendarFieldView>(activity, "Date of birth").editText.setText("1990-02-30")
        field<SNSApplicantDataDateTimeFieldView>(activity, "Call me at").editText.setText("soon")
        submit(activity)
        idleUntil("the errors") { field<SNSApplicantDataCalendarFieldView>(activity, "Date of birth").errorText() != null }
        for (label in listOf("Date of birth", "Call me at")) assertEquals(label, "Not valid", field<SNSApplicantDataBaseFieldView>(activity, label).errorText())
        // The invalid text is left in the field, not cleared.
        assertEquals("soon", field<SNSApplicantDataDateTimeFieldView>(activity, "Call me at").editText.text.toString())
        assertEquals("notSubmitted", backend.documents["APPLICANT_DATA"])
    }

    @Test
    fun taxNumberEntriesAreAddedAndRemovedKeptUncheckedOnTheServerAndCheckedAgainstTheirCountryOnSubmit() {
        backend.fields.remove("firstName")
        backend.applicantDataFields += listOf(
            row("text", "firstName", "First name", required = true),
            buildJsonObject {
                // The spec's label names each number field and its title names the country picker;
                // formats map a country code to a pattern.
                put("type", "tin"); putJsonObject("spec") { put("id", "tin"); put("label", "Tax number"); put("title", "Tax country") }
                // A GBR number must be exactly ten digits.
                putJsonObject("formats") { put("GBR", "[0-9]{10}") }
            },
        )
        val activity = launch()
        // Number fields are matched by exact label, unlike field, which matches by prefix.
        fun numbers() = views<SNSApplicantDataFieldView>(activity).filter { it.label.toString() == "Tax number" }
        fun actions() = views<SNSApplicantDataActionView>(activity).map { it.textView.text.toString() }

        // Each entry gets a section, numbered from 1.
        assertEquals(listOf("Tax number 1"), views<SNSApplicantDataSectionView>(activity).map { it.label.toString() })
        assertEquals(listOf("Add a tax number"), actions())
        numbers().single().editText.setText("111")
        // At first the only action is Add.
        views<SNSApplicantDataActionView>(activity).single().performClick()
        idleUntil("the second entry") { numbers().size == 2 }
        // Each entry gets its own Remove action, and Add follows the last one.
        assertEquals(listOf("Remove this tax number", "Remove this tax number", "Add a tax number"), actions())
        // The entries are saved as they stand, though the required first name is empty.
        idleUntil("the save") { backend.fields["tin_0"] == "111" }

        numbers()[1].editText.setText("222")
        // The first action is the first entry's Remove; 222 moves up and is shown as entry 1.
        views<SNSApplicantDataActionView>(activity).first().performClick()
        idleUntil("one entry") { numbers().size == 1 }
        assertEquals("222", numbers().single().editText.text.toString())
        assertEquals(listOf("Add a tax number"), actions())
        assertEquals(listOf("Tax number 1"), views<SNSApplicantDataSectionView>(activity).map { it.label.toString() })
        // The remaining entry keeps index 1 in the saved keys, tin_1, while its section reads Tax
        // number 1.
        idleUntil("the save") { backend.fields["tin_1"] == "222" }

        // On submit a number is checked against its country's format.
        field<SNSApplicantDataFieldView>(activity, "First name").editText.setText("Ada")
        // Index 0 is GBR, so 222 fails the ten-digit format.
        pickInDialog(field<SNSApplicantDataSelectionCountryFieldView>(activity, "Tax country").valueView, 0)
        submit(activity)
        idleUntil("the format error") { numbers().single().errorText() != null }
        assertEquals("Not valid", numbers().single().errorText())
        numbers().single().editText.setText("1234567890")
        submit(activity)
        idleUntil("the next step") { backend.stepIndex == 2 }
        // The number and its country are both saved under the entry's index.
        assertEquals("1234567890", backend.fields["tin_1"])
        assertEquals("GBR", backend.fields["tinCountry_1"])
    }

    @Test
    fun theQuestionnaireStepLoadsItsQuestionnaireTakesAnswersAndSubmitsThem() {
        // The second step is a QUESTIONNAIRE document set; the backend serves the questionnaire
        // below under the id profile.
        backend.steps = listOf("welcome" to null, "idDocSet" to "QUESTIONNAIRE", "verificationInProgress" to null)
        backend.questionnaires["profile"] = buildJsonObject {
            put("id", "profile"); put("title", "Your profile")
            putJsonArray("sections") {
                add(buildJsonObject {
                    put("id", "work"); put("title", "Work")
                    putJsonArray("items") {
                        add(row("text", "employer", "Employer", required = true))
                        add(choice("select", "income", "Income", false, "low", "high"))
                    }
                })
                add(buildJsonObject {
                    put("id", "docs"); put("title", "Documents")
                    putJsonArray("items") {
                        add(row("file", "payslip", "Payslip", required = true))
                        add(row("textArea", "notes", "Notes"))
                    }
                })
            }
        }
        val activity = launch()
        fun subtitle() = activity.findViewById<TextView>(R.id.sns_subtitle)!!.text.toString()
        fun button() = activity.findViewById<TextView>(R.id.sns_primary_button)!!.text.toString()
        // Each section is a page, and its title shows as the subtitle.
        idleUntil("the questionnaire") { subtitle() == "Work" }
        assertEquals("Your profile", activity.findViewById<TextView>(R.id.sns_title)!!.text.toString())
        // The button reads Next on pages before the last and Submit on the last.
        assertEquals("Next", button())

        // A page with an unanswered required question does not go on.
        submit(activity)
        idleUntil("the error") { field<SNSApplicantDataFieldView>(activity, "Employer").errorText() != null }
        assertEquals("Required", field<SNSApplicantDataFieldView>(activity, "Employer").errorText())
        field<SNSApplicantDataFieldView>(activity, "Employer").editText.setText("ACME")
        // Index 1 picks high.
        pickInDialog(field<SNSApplicantDataSelectionFieldView>(activity, "Income").valueView, 1)
        submit(activity)
        idleUntil("the second page") { subtitle() == "Documents" }
        assertEquals("Submit", button())

        // The file answer is uploaded when picked.
        val file = File(activity.cacheDir, "payslip.pdf").apply { writeText("march") }
        field<SNSApplicantDataFileFieldView>(activity, "Payslip").pickFileAnchor.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        idleUntil("the upload") { backend.images.isNotEmpty() && field<SNSApplicantDataFileFieldView>(activity, "Payslip").files.isNotEmpty() }
        // The questionnaire answer for the file is expected to be this uploaded image's id.
        val imageId = backend.images.keys.single().toString()

        // A second tap while the answers are being sent sends them no second time.
        activity.findViewById<View>(R.id.sns_primary_button)!!.performClick()
        submit(activity)
        idleUntil("the next step") { backend.stepIndex == 2 }
        val (path, body) = backend.submissions.single { it.first.endsWith("questionnaires") }
        assertEquals("/resources/sdk/questionnaires", path)
        val sent = body.jsonObject["questionnaires"]!!.jsonArray.single().jsonObject
        assertEquals("profile", sent["id"]!!.jsonPrimitive.content)
        val sections = sent["sections"]!!.jsonObject
        // Walks sections, then items, then the item, then value, and returns null if any level is
        // missing.
        fun answer(section: String, item: String) = sections[section]?.jsonObject?.get("items")?.jsonObject?.get(item)?.jsonObject?.get("value")?.jsonPrimitive?.content
        assertEquals("ACME", answer("work", "employer"))
        assertEquals("high", answer("work", "income"))
        assertEquals(imageId, answer("docs", "payslip"))
        // Unanswered questions are left out.
        assertNull(sections["docs"]!!.jsonObject["items"]!!.jsonObject["notes"])
    }
}
