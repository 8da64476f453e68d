package com.ixrevan.sns.internal.features.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.listener.SNSEvent
import androidx.exifinterface.media.ExifInterface
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider
import com.ixrevan.sns.idleUntil
import com.ixrevan.sns.internal.features.domain.ImageOrientationFixer
import androidx.core.os.bundleOf
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import com.ixrevan.sns.internal.features.presentation.country.picker.CountryPickerDialog
import com.ixrevan.sns.internal.features.presentation.country.picker.OnCountriesSelectedListener
import com.ixrevan.sns.internal.features.presentation.imageviewer.ImageViewerFragment
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SimplePreviewFragment
import com.ixrevan.sns.core.presentation.base.BaseFragment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.core.presentation.form.FormFragment
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.EkycFragment
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The identity-document screens, each job from the SDK's start: the host launches the SDK with
 * its event handler, the backend stand-in names the document step.
 */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest {
    private val backend = BackendStandIn()
    private val events = mutableListOf<SNSEvent>()

    @After
    fun close() = backend.close()

    private fun launch(vararg steps: Pair<String, String?>): SNSAppActivity {
        backend.steps = steps.toList()
        val app = RuntimeEnvironment.getApplication()
        SNSMobileSDK.Builder(app).withAccessToken(backend.accessToken).withBaseUrl(backend.baseUrl)
            .withEventHandler { events += it }.build().launch()
        return Robolectric.buildActivity(SNSAppActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    private fun rows(list: ViewGroup) = (0 until list.childCount).map { list.getChildAt(it) as TextView }

    @Test
    fun theIssuingCountryIsPickedFromTheConfigsCountriesItsSingleDocumentIsChosenAndTheHostHearsTheCountry() {
        backend.strings.getValue("en")["sns_step_IDENTITY_selector_country_placeholder"] = "Choose a country"
        val activity = launch("idDocSet" to "IDENTITY")
        // The session's strings may reach the chooser after its countries.
        idleUntil("the document chooser") { activity.findViewById<TextView>(R.id.sns_country)?.run { isEnabled && text.toString() == "Choose a country" } == true }
        val country = activity.findViewById<TextView>(R.id.sns_country)!!
        val next = activity.findViewById<View>(R.id.sns_continue)!!
        assertFalse(next.isEnabled)

        // The picker lists both countries by name; searching narrows the list.
        country.performClick()
        idleUntil("the picker") { activity.supportFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is CountryPickerDialog } } }
        val picker = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CountryPickerDialog>().single()
        val recycler = picker.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        idleUntil("the countries") { recycler.childCount == 2 }
        fun names() = (0 until recycler.childCount).map { recycler.getChildAt(it).findViewById<TextView>(android.R.id.text1)!!.text.toString() }
        assertEquals(listOf("Germany", "United Kingdom"), names())
        picker.requireView().findViewById<TextView>(R.id.input)!!.text = "king"
        idleUntil("the search") { recycler.childCount == 1 }
        assertEquals(listOf("United Kingdom"), names())
        picker.requireView().findViewById<TextView>(R.id.input)!!.text = ""
        idleUntil("the whole list") { recycler.childCount == 2 }

        // Germany issues one document type: it is chosen at once; the host hears the country.
        recycler.getChildAt(0).performClick()
        idleUntil("Germany's documents") { next.isEnabled }
        assertFalse(picker.isAdded)
        assertEquals("Germany", country.text.toString())
        assertEquals(listOf(SNSEvent.CountrySelected("DEU", false)), events)
        val documents = rows(activity.findViewById(R.id.sns_documents)!!).filter { it.tag != null }
        assertEquals(listOf("Id card"), documents.map { it.text.toString() })
        assertTrue(documents.single().isSelected)
    }

    @Test
    fun theCountrysEkycSourceForTheSetIsListedAfterItsDocumentsAndChoosingItOpensTheEkycScreenOnIt() {
        backend.countryNames.remove("DEU")
        backend.ekycSources = Json.parseToJsonElement("""{"GBR": [{"id": "bureau", "value": "IDENTITY", "confirmationType": "code",
            "fields": [{"id": "firstName", "required": true}]}, {"id": "bank", "value": "E_KYC"}]}""").jsonObject
        val activity = launch("idDocSet" to "IDENTITY")
        // The only country is chosen at once; the other set's source is not listed.
        fun options() = activity.findViewById<ViewGroup>(R.id.sns_documents)?.let { rows(it) }.orEmpty().filter { it.tag != null }
        idleUntil("the chooser's options") { options().isNotEmpty() }
        assertEquals(listOf("Passport", "Id card", "Drivers", "Credit bureau"), options().map { it.text.toString() })
        options().last().performClick()
        activity.findViewById<View>(R.id.sns_continue)!!.also { idleUntil("the source chosen") { it.isEnabled } }.performClick()

        // The eKYC screen opens on that country and source: no country or source to choose, the source's form at once.
        fun ekyc() = activity.supportFragmentManager.findFragmentById(R.id.sns_container) as? EkycFragment
        fun rows() = ekyc()?.viewModel?.getFormStateFlow()?.value?.fields?.singleOrNull()?.items?.filterIsInstance<FormFieldModel>().orEmpty()
        fun form() = ekyc()?.childFragmentManager?.findFragmentById(R.id.sns_form_placeholder) as? FormFragment
        idleUntil("the source's form") { form() != null && rows().isNotEmpty() }
        assertEquals(listOf("firstName"), rows().map { it.id })
        form()!!.formListener!!.onValueChanged(rows().single(), "Ada")
        ekyc()!!.requireView().findViewById<View>(R.id.sns_primary_button)!!.performClick()
        idleUntil("the check") { backend.submissions.any { it.first == "ekyc:IDENTITY" } }
        val sent = backend.submissions.single { it.first == "ekyc:IDENTITY" }.second.jsonObject["fields"]!!.jsonObject
        assertEquals(mapOf("country" to "GBR", "source_id" to "bureau", "firstName" to "Ada"), sent.mapValues { it.value.jsonPrimitive.content })
    }

    /** The SDK's step screen opens the viewer on [file], as a document's preview does. */
    private fun openViewer(file: File): SNSAppActivity {
        val activity = launch("idDocSet" to "IDENTITY")
        idleUntil("the step") { activity.findViewById<View>(R.id.sns_country) != null }
        (activity.supportFragmentManager.fragments.single() as IdDocSetTypeProvider).navigateTo(ImageViewerFragment.newInstance(file), "viewer")
        return activity
    }

    @Test
    fun theImageViewerShowsThePhotoTurnedByItsExifRotation() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "page.jpg")
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", file)
        ExifInterface(file.path).apply { setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString()); saveAttributes() }
        val activity = openViewer(file)
        idleUntil("the photo") { activity.findViewById<android.widget.ImageView>(R.id.sns_image)?.drawable != null }
        assertEquals(90f, activity.findViewById<android.widget.ImageView>(R.id.sns_image)!!.rotation)
    }

    @Test
    fun aFileTheViewerCannotReadClosesIt() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "gone.jpg")
        val activity = openViewer(file)
        val backStack = mutableListOf<Int>()
        activity.supportFragmentManager.addOnBackStackChangedListener { backStack += activity.supportFragmentManager.backStackEntryCount }
        // The viewer opens over the document selector, which the step's screen opened.
        idleUntil("the viewer to open and close") { backStack == listOf(2, 1) }
        assertTrue(activity.findViewById<View>(R.id.sns_country) != null)
    }

    @Test
    fun aRotationTheUserAppliesAddsToThePhotosStoredOneWithinATurn() {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "side.jpg")
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", file)
        fun orientation() = ExifInterface(file.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
        val fixer = ImageOrientationFixer()
        fixer.applyRotation(180, file)
        assertEquals(ExifInterface.ORIENTATION_ROTATE_180, orientation())
        fixer.applyRotation(-90, file)
        assertEquals(ExifInterface.ORIENTATION_ROTATE_90, orientation())
        fixer.applyRotation(270, file)
        assertEquals(ExifInterface.ORIENTATION_NORMAL, orientation())
        fixer.applyRotation(720, file)
        assertEquals(ExifInterface.ORIENTATION_NORMAL, orientation())
    }

    @Test
    fun inMultiSelectTheButtonCountsTheTickedCountriesAndClosingReportsThem() {
        backend.strings.getValue("en")["sns_countries_action_selectMultiple"] = "Choose {count}"
        val activity = launch("idDocSet" to "IDENTITY")
        idleUntil("the step") { activity.findViewById<View>(R.id.sns_country) != null }
        val chosen = mutableListOf<List<CountryItem>>()
        val items = arrayOf(CountryItem("GBR", "United Kingdom"), CountryItem("DEU", "Germany"), CountryItem("FRA", "France"))
        val picker = CountryPickerDialog().apply {
            arguments = bundleOf("extra_selection_mode" to CountryPickerDialog.SelectionMode.MULTI, "extra_items" to items,
                "extra_preselected_items" to arrayOf(items[2]))
            dismissListener = object : OnCountriesSelectedListener {
                override fun onItemsSelected(items: List<CountryItem>) { chosen += items }
            }
        }
        picker.show(activity.supportFragmentManager, "picker")
        idleUntil("the picker") { picker.view?.findViewById<RecyclerView>(R.id.recycler)?.childCount == 3 }
        val recycler = picker.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        val button = picker.requireView().findViewById<TextView>(R.id.button)!!
        // The preselected country is pinned first and ticked.
        assertEquals("France", recycler.getChildAt(0).findViewById<TextView>(android.R.id.text1)!!.text.toString())
        idleUntil("the count") { button.text.toString() == "Choose 1" }
        recycler.getChildAt(1).performClick()
        idleUntil("the new count") { button.text.toString() == "Choose 2" }
        button.performClick()
        idleUntil("the choice") { chosen.isNotEmpty() }
        assertEquals(setOf("FRA", "DEU"), chosen.single().map { it.code }.toSet())
    }

    @Test
    fun thePlainPreviewShowsThePhotoAndContinueHandsItBack() {
        backend.strings.getValue("en")["sns_preview_photo_action_continue"] = "Use this photo"
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "front.jpg")
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", file)
        val activity = launch("idDocSet" to "IDENTITY")
        idleUntil("the step") { activity.findViewById<View>(R.id.sns_country) != null }
        val results = mutableListOf<Bundle>()
        activity.supportFragmentManager.setFragmentResultListener("preview", activity) { _, bundle -> results += bundle }
        val step = activity.supportFragmentManager.fragments.single() as BaseFragment<*, *, *>
        step.navigateTo(with(step) { SimplePreviewFragment.newInstance(file).forResult("preview") }, "preview")
        idleUntil("the photo") { activity.findViewById<android.widget.ImageView>(R.id.sns_image)?.drawable != null }
        val next = activity.findViewById<TextView>(R.id.sns_continue)!!
        assertEquals("Use this photo", next.text.toString())
        next.performClick()
        idleUntil("the result") { results.isNotEmpty() }
        assertEquals(android.app.Activity.RESULT_OK, results.single().getInt(BaseFragment.RESULT_CODE))
        assertEquals(file, results.single().getSerializable("file"))
    }

    @Test
    fun eachSidePickedFromTheGalleryIsPreviewedAndTheAcceptedPagesUploadAndCompleteTheStep() {
        backend.strings.getValue("en")["sns_preview_photo_error_decode"] = "This file can't be read"
        // The stand-in decoder fails on what isn't an image, as a device's does.
        org.robolectric.shadows.ShadowBitmapFactory.setAllowInvalidImageData(false)
        val cache = RuntimeEnvironment.getApplication().cacheDir
        val broken = File(cache, "notes.jpg").apply { writeText("not an image") }
        val front = File(cache, "front.jpg").also { ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val back = File(cache, "back.jpg").also { ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val activity = launch("idDocSet" to "IDENTITY", "welcome" to null)
        chooseGermany(activity)

        // A file that can't be decoded shows its error and only retake; nothing uploads.
        pickPage(activity, broken)
        idleUntil("the error") { activity.findViewById<TextView>(R.id.sns_error)?.visibility == View.VISIBLE }
        assertEquals("This file can't be read", activity.findViewById<TextView>(R.id.sns_error)!!.text.toString())
        assertTrue(backend.images.isEmpty())
        activity.findViewById<View>(R.id.sns_retake)!!.performClick()

        // The front, then yes to the second-side question, then the back.
        pickPage(activity, front)
        accept(activity)
        idleUntil("the second-side question") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        pickPage(activity, back)
        accept(activity)

        // Both pages go up (together) with their sides and the country; the step completes.
        idleUntil("the next step") { backend.stepIndex == 1 }
        val pages = backend.images.values.associateBy { it.metadata["idDocSubType"]!!.toString().trim('"') }
        assertEquals(setOf("FRONT_SIDE", "BACK_SIDE"), pages.keys)
        assertEquals(setOf("\"ID_CARD\"/\"DEU\""), pages.values.map { "${it.metadata["idDocType"]}/${it.metadata["country"]}" }.toSet())
        assertEquals(listOf(front.readBytes().size, back.readBytes().size), listOf("FRONT_SIDE", "BACK_SIDE").map { pages.getValue(it).bytes.size })
    }

    /** On the document selector, Germany (which issues the id card alone) and continue, which opens the document camera. */
    private fun chooseGermany(activity: SNSAppActivity) {
        idleUntil("the document chooser") { activity.findViewById<View>(R.id.sns_country)?.isEnabled == true }
        activity.findViewById<View>(R.id.sns_country)!!.performClick()
        idleUntil("the picker") { activity.supportFragmentManager.fragments.any { f -> f.childFragmentManager.fragments.any { it is CountryPickerDialog } } }
        val picker = activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<CountryPickerDialog>().single()
        val recycler = picker.requireView().findViewById<RecyclerView>(R.id.recycler)!!
        idleUntil("the countries") { recycler.childCount == 2 }
        recycler.getChildAt(0).performClick()
        idleUntil("Germany's documents") { activity.findViewById<View>(R.id.sns_continue)!!.isEnabled }
        activity.findViewById<View>(R.id.sns_continue)!!.performClick()
    }

    /** The document camera's gallery answered with [file]. */
    private fun pickPage(activity: SNSAppActivity, file: File) {
        idleUntil("the document camera") { activity.findViewById<View>(R.id.sns_gallery) != null }
        activity.findViewById<View>(R.id.sns_gallery)!!.performClick()
        pickFromGallery(activity, file)
    }

    private fun accept(activity: SNSAppActivity) {
        idleUntil("the preview") { activity.findViewById<android.widget.ImageView>(R.id.sns_image)?.drawable != null }
        activity.findViewById<View>(R.id.sns_continue)!!.performClick()
    }

    @Test
    fun noToTheSecondSideQuestionUploadsTheFrontAloneAndCompletesTheStep() {
        val front = File(RuntimeEnvironment.getApplication().cacheDir, "single.jpg").also { ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val activity = launch("idDocSet" to "IDENTITY", "welcome" to null)
        chooseGermany(activity)
        pickPage(activity, front)
        accept(activity)
        idleUntil("the second-side question") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(backend.images.isEmpty())
        (org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()

        // A single page goes up without a side; the step completes.
        idleUntil("the next step") { backend.stepIndex == 1 }
        val page = backend.images.values.single()
        assertEquals(null, page.metadata["idDocSubType"])
        assertEquals(front.readBytes().size, page.bytes.size)
    }

    @Test
    fun aDocumentTheConfigCallsDoubleSidedTakesItsBackWithoutAsking() {
        backend.docTypes = kotlinx.serialization.json.buildJsonObject {
            put("DEU", kotlinx.serialization.json.buildJsonObject { put("ID_CARD", kotlinx.serialization.json.buildJsonObject { put("doubleSided", kotlinx.serialization.json.JsonPrimitive(true)) }) })
        }
        val cache = RuntimeEnvironment.getApplication().cacheDir
        val front = File(cache, "front.jpg").also { ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val back = File(cache, "back.jpg").also { ImageIO.write(BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val activity = launch("idDocSet" to "IDENTITY", "welcome" to null)
        chooseGermany(activity)
        pickPage(activity, front)
        accept(activity)
        pickPage(activity, back)
        accept(activity)

        idleUntil("the next step") { backend.stepIndex == 1 }
        assertTrue(org.robolectric.shadows.ShadowDialog.getShownDialogs().none { it is androidx.appcompat.app.AlertDialog })
        assertEquals(setOf("FRONT_SIDE", "BACK_SIDE"), backend.images.values.map { it.metadata["idDocSubType"]!!.toString().trim('"') }.toSet())
    }

    /** Answers the next gallery request of the SDK's activity with [file]; returns the MIME type asked for. */
    private fun pickFromGallery(activity: SNSAppActivity, file: File): String {
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        idleUntil("the gallery") { request = shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.action == android.content.Intent.ACTION_GET_CONTENT } ?: request; request != null }
        shadowOf(activity).receiveResult(request!!.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(file)))
        return request!!.intent.type!!
    }

    @Test
    fun aSelfiePickedFromTheGalleryIsPreviewedRetakenAndTheAcceptedOneUploadsAndCompletesTheStep() {
        val cache = RuntimeEnvironment.getApplication().cacheDir
        val first = File(cache, "first.jpg").also { ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val second = File(cache, "second.jpg").also { ImageIO.write(BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val activity = launch("idDocSet" to "SELFIE", "welcome" to null)
        assertEquals("image/*", pickFromGallery(activity, first))
        idleUntil("the preview") { activity.findViewById<android.widget.ImageView>(R.id.sns_image)?.drawable != null }
        assertEquals("Your selfie", activity.findViewById<TextView>(R.id.sns_title)!!.text.toString())
        activity.findViewById<View>(R.id.sns_retake)!!.performClick()
        pickFromGallery(activity, second)
        idleUntil("the second preview") { activity.findViewById<View>(R.id.sns_continue)?.visibility == View.VISIBLE }
        activity.findViewById<View>(R.id.sns_continue)!!.performClick()

        // Only the accepted selfie goes up, as the set's identity type; the step completes.
        idleUntil("the next step") { backend.stepIndex == 1 }
        val image = backend.images.values.single()
        assertEquals("SELFIE", image.idDocSetType)
        assertEquals("\"SELFIE\"", image.metadata["idDocType"].toString())
        assertEquals(second.readBytes().size, image.bytes.size)
    }

    @Test
    fun theVideoSelfiePreviewUploadsTheRecordingWithItsPhrase() {
        backend.videoRequired["SELFIE"] = "enabled"
        val recording = File(RuntimeEnvironment.getApplication().cacheDir, "recording.mp4").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        val activity = launch("idDocSet" to "SELFIE", "welcome" to null)
        assertEquals("video/*", pickFromGallery(activity, recording))
        idleUntil("the preview") { activity.findViewById<View>(R.id.sns_video)?.visibility == View.VISIBLE }
        assertEquals("Your video selfie", activity.findViewById<TextView>(R.id.sns_title)!!.text.toString())
        activity.findViewById<View>(R.id.sns_continue)!!.performClick()

        idleUntil("the next step") { backend.stepIndex == 1 }
        val image = backend.images.values.single()
        assertEquals("I confirm my application, zwölf", image.phrase)
        assertEquals(recording.readBytes().toList(), image.bytes.toList())
    }
}
