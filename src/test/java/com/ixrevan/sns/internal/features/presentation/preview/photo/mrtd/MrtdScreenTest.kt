/*
 * Drives the NFC chip-reading screen end to end under Robolectric. Each test has backend describe
 * an IDENTITY document with its chip access values, launches the SDK with NFC hardware and the
 * adapter switch set as asked, and then steers the screen through its intro, reader mode, result,
 * dialogs and tips sheet. Chip reads reach the screen through IsoDepThroughTag, which routes every
 * transceive to the discovered Tag's service, so the EmrtdChipStandIn object built in a test
 * answers the commands. Results are checked on shown views, on AlertDialogs found through
 * ShadowDialog, and on what backend recorded at the nfc endpoint, with idleUntil pumping the main
 * looper between steps.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import android.app.Activity
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.IsoDep
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.idleUntil
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.launchSdk
import emrtd.EmrtdChipStandIn
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowIsoDep
import org.robolectric.shadows.ShadowNfcAdapter

/** IsoDep as the framework has it: each APDU goes to the tag's service (the chip stand-in). */
@Implements(IsoDep::class)
class IsoDepThroughTag : ShadowIsoDep() {
    /**
     * Set by the shadow constructor so transceive can reach the tag's service; it is null until an
     * IsoDep is built from a Tag, and transceive's !! throws if it is called before that.
     */
    private var tag: Tag? = null

    /**
     * Robolectric runs this shadow constructor when an IsoDep is created, so the Tag that IsoDep
     * is built for ends up stored here.
     */
    @Implementation
    override fun __constructor__(tag: Tag) {
        this.tag = tag
    }

    /**
     * Each command goes to the tag's service with the tag's own handle, so whatever service backs
     * the discovered Tag answers it; responseOrThrow returns the response bytes or throws instead
     * of handing back a failed result.
     */
    @Implementation
    public override fun transceive(data: ByteArray): ByteArray = tag!!.tagService.transceive(tag!!.serviceHandle, data, false).responseOrThrow
}

/**
 * The NFC screen, from the SDK's start: the backend stand-in names the IDENTITY step, whose
 * uploaded passport page has a chip to read; the stand-in chip answers as a passport would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h6000dp", shadows = [IsoDepThroughTag::class])
class MrtdScreenTest {
    /**
     * JUnit creates a new instance for each test, so every test gets its own backend; the flow is
     * the IDENTITY document step followed by verificationInProgress, so stepIndex 1 means the NFC
     * step finished.
     */
    private val backend = BackendStandIn().apply {
        steps = listOf("idDocSet" to "IDENTITY", "verificationInProgress" to null)
    }

    /**
     * Releases backend after every test, whether it passed or failed.
     */
    @After
    fun close() = backend.close()

    /**
     * hardware drives both the NfcAdapter shadow's existence flag and the FEATURE_NFC system
     * feature. The first is set before launch, and the second is set inside launchSdk's block on
     * the activity it hands over. nfcOn is applied only when an adapter exists, which is why ?.let
     * is used.
     */
    private fun launch(hardware: Boolean = true, nfcOn: Boolean = true): SNSAppActivity {
        ShadowNfcAdapter.setNfcHardwareExists(hardware)
        return launchSdk(backend) { main ->
            shadowOf(main.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, hardware)
            NfcAdapter.getDefaultAdapter(main)?.let { shadowOf(it).setEnabled(nfcOn) }
        }.get()
    }

    /**
     * Null when the view is absent or not shown, so a wait written as text(...) == value keeps
     * polling until the view is on screen.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)?.takeIf { it.isShown }?.text?.toString()

    /**
     * Idles the main looper after the click so that posted work has run before the test reads the
     * screen.
     */
    private fun Activity.click(id: Int) {
        findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the default adapter's shadow fresh on each call; the tests use it to check reader
     * mode, dispatch tags and switch NFC on.
     */
    private fun Activity.nfc() = shadowOf(NfcAdapter.getDefaultAdapter(this))

    /**
     * Returns the message only while the latest dialog is an AlertDialog and is showing; otherwise
     * it returns null, which is how the tests detect that a dialog has closed.
     */
    private fun dialogText(): String? = (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /**
     * button is one of AlertDialog's BUTTON_ constants; the cast throws if the latest dialog is
     * not an AlertDialog.
     */
    private fun clickInDialog(button: Int) {
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Suppress("DEPRECATION")
    private fun Activity.back() = onBackPressed()

    /**
     * Collects the JSON bodies of the requests backend recorded at the applicant nfc path, in the
     * order they were recorded; each submission pairs a path with a JSON element.
     */
    private fun nfcSubmissions() = backend.submissions.filter { it.first == "/resources/sdk/applicant/nfc" }.map { it.second.jsonObject }

    @Test
    fun readsTheChipWithTheDocumentsAccessDataAndCompletesTheStep() {
        // These are the access values for the document; the chip built below uses the same three,
        // so the read can succeed.
        backend.nfcDocument("IDENTITY", "required", "L898902C", "690806", "940623")
        val activity = launch()
        idleUntil("the NFC intro") { activity.text(R.id.sns_intro_title) == "Scan the chip" }
        assertEquals("Hold the phone to the document's chip.", activity.text(R.id.sns_intro_hint))

        activity.click(R.id.sns_primary_button)
        // Tapping the primary button starts reader mode, and a tag is dispatched only once the
        // adapter reports it.
        idleUntil("listening") { activity.nfc().isInReaderMode }
        assertEquals("Ready to scan", activity.text(R.id.sns_reading_title))

        val chip = EmrtdChipStandIn("L898902C", "690806", "940623")
        // dispatchTagDiscovered hands the chip's Tag to the reader callback, and its commands then
        // travel through IsoDepThroughTag.
        activity.nfc().dispatchTagDiscovered(chip.tag())
        idleUntil("the chip's files at the server") { nfcSubmissions().isNotEmpty() }
        // single() also asserts that exactly one nfc submission was made for one successful read.
        val sent = nfcSubmissions().single()
        assertEquals("PASSPORT", sent["documentType"]!!.jsonPrimitive.content)
        // containsAll allows more data groups than these two.
        assertTrue(sent["dataGroups"]!!.jsonObject.keys.containsAll(listOf("DG1", "SOD")))
        idleUntil("the read shown as done") { activity.text(R.id.sns_result_title) == "Chip read" }
        // Moves the main looper's clock forward by 3 s before waiting for stepIndex 1, so that
        // work the result screen schedules within that time gets to run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3))
        idleUntil("the next step") { backend.stepIndex == 1 }
    }

    @Test
    fun aFailedReadShowsTheErrorRetryReadsAgainAndTheFallbackReaderIsOffered() {
        // attempts = 2 and fallback = true go to backend; the test expects the fallback reader to
        // be offered only after the second failure.
        backend.nfcDocument("IDENTITY", "required", "L898902C", "690806", "940623", attempts = 2, fallback = true)
        val activity = launch()
        idleUntil("the NFC intro") { activity.text(R.id.sns_intro_title) == "Scan the chip" }
        activity.click(R.id.sns_primary_button)
        // The chip's first value differs from the document's, so each read is expected to fail and
        // nothing is expected to be submitted.
        val wrongChip = EmrtdChipStandIn("X12345678", "690806", "940623")
        // Two failed reads are made: after the first, the primary button is clicked to retry, and
        // after the second it is left for the fallback check below.
        repeat(2) { attempt ->
            idleUntil("listening") { activity.nfc().isInReaderMode }
            activity.nfc().dispatchTagDiscovered(wrongChip.tag())
            idleUntil("the error") { activity.text(R.id.sns_result_title) == "The chip could not be read" }
            if (attempt == 0) activity.click(R.id.sns_primary_button)
        }
        assertTrue(nfcSubmissions().isEmpty())
        // After the second failed read the button switches to the Kinegram reader's access.
        activity.click(R.id.sns_primary_button)
        // The as? cast gives null while another fragment holds the container, so the wait keeps
        // going until MrtdScreen's openPayload names the reader.
        idleUntil("the fallback reader") { (activity.supportFragmentManager.findFragmentById(R.id.sns_container) as? MrtdScreen)?.openPayload?.get("reader") == "kinegram" }
    }

    @Test
    fun skippingAnOptionalReadIsReportedAndTheStepGoesOn() {
        // With optional, the intro offers a Skip secondary button.
        backend.nfcDocument("IDENTITY", "optional", "L898902C", "690806", "940623")
        val activity = launch()
        idleUntil("the skip") { activity.text(R.id.sns_secondary_button) == "Skip" }
        activity.click(R.id.sns_secondary_button)
        // A skip reaches the server as an nfc submission whose error field is userSkipped, and
        // only then is the step expected to advance.
        idleUntil("the skip at the server") { nfcSubmissions().any { it["error"]?.jsonPrimitive?.content == "userSkipped" } }
        idleUntil("the next step") { backend.stepIndex == 1 }
    }

    @Test
    fun aDeviceWithoutNfcReportsItAndShowsTheDocumentStep() {
        backend.nfcDocument("IDENTITY", "required", "L898902C", "690806", "940623")
        // Without NFC hardware nothing is tapped: the screen is expected to report the problem and
        // move on by itself.
        val activity = launch(hardware = false)
        idleUntil("the report") { nfcSubmissions().any { it["error"]?.jsonPrimitive?.content == "hardwareUnavailable" } }
        // The wait ends once the container holds a fragment other than MrtdScreen while the
        // manager has any fragments, meaning the flow has left the NFC screen.
        idleUntil("the document step") { activity.supportFragmentManager.findFragmentById(R.id.sns_container) !is MrtdScreen && activity.supportFragmentManager.fragments.isNotEmpty() }
    }

    @Test
    fun leavingMidReadAsksForConfirmation() {
        backend.nfcDocument("IDENTITY", "required", "L898902C", "690806", "940623")
        val activity = launch()
        // Any shown intro title is enough here, because only the back handling is under test.
        idleUntil("the NFC intro") { activity.text(R.id.sns_intro_title) != null }
        activity.click(R.id.sns_primary_button)
        idleUntil("listening") { activity.nfc().isInReaderMode }
        // A back press while in reader mode is expected to ask for confirmation rather than leave.
        activity.back()
        idleUntil("the confirmation") { dialogText() == "Leave without scanning the chip?" }
        // Cancel stays on the read; confirming leaves and reports the chip as not read.
        clickInDialog(AlertDialog.BUTTON_NEGATIVE)
        idleUntil("the dialog closed") { dialogText() == null }
        // After Cancel, the screen is still listening and nothing has been sent.
        assertTrue(activity.nfc().isInReaderMode && nfcSubmissions().isEmpty())
        activity.back()
        idleUntil("the confirmation") { dialogText() != null }
        // Confirming the leave produces the same userSkipped report that a skip does.
        clickInDialog(AlertDialog.BUTTON_POSITIVE)
        idleUntil("the report") { nfcSubmissions().any { it["error"]?.jsonPrimitive?.content == "userSkipped" } }
    }

    @Test
    fun nfcSwitchedOffShowsTheDialogThatOpensSettings() {
        backend.nfcDocument("IDENTITY", "required", "L898902C", "690806", "940623")
        // The hardware exists but the adapter is off, so the primary button is expected to open
        // the NFC dialog instead of reader mode.
        val activity = launch(nfcOn = false)
        idleUntil("the NFC intro") { activity.text(R.id.sns_intro_title) != null }
        activity.click(R.id.sns_primary_button)
        idleUntil("the NFC dialog") { dialogText() == "The chip is read over NFC" }
        assertTrue(!activity.nfc().isInReaderMode)
        clickInDialog(AlertDialog.BUTTON_POSITIVE)
        // nextStartedActivity is the intent the positive button fired, and its action is the
        // platform's NFC settings action.
        assertEquals("android.settings.NFC_SETTINGS", shadowOf(activity).nextStartedActivity.action)
        // NFC switched on in the settings: the dialog closes and the screen listens.
        activity.nfc().setEnabled(true)
        // setEnabled changes only the shadow's state; the adapter-state broadcast with STATE_ON is
        // what the test sends so the screen can react to it.
        activity.sendBroadcast(android.content.Intent(NfcAdapter.ACTION_ADAPTER_STATE_CHANGED).putExtra(NfcAdapter.EXTRA_ADAPTER_STATE, NfcAdapter.STATE_ON))
        idleUntil("listening") { activity.nfc().isInReaderMode && dialogText() == null }
    }

    @Test
    fun theTipsSheetOpensFromTheIntrosLink() {
        backend.nfcDocument("IDENTITY", "required", "L898902C", "690806", "940623")
        val activity = launch()
        idleUntil("the link") { activity.text(R.id.sns_intro_action) == "How to scan" }
        // A tap on the link (the whole text is one).
        val link = activity.findViewById<TextView>(R.id.sns_intro_action)!!
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            // A down event followed by an up event, at 2 px inside the text's padded area, forms
            // one tap on the text, and the whole text is the link; down time, event time and meta
            // state are all 0.
            link.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, link.totalPaddingLeft + 2f, link.totalPaddingTop + 2f, 0))
        }
        // The sheet is looked up by tag in MrtdScreen's child fragment manager on every call,
        // because it is added and removed during the test; the as cast throws if the container
        // holds another fragment.
        fun sheet() = (activity.supportFragmentManager.findFragmentById(R.id.sns_container) as MrtdScreen)
            .childFragmentManager.findFragmentByTag("MrtdInstructionBottomSheet") as? DialogFragment
        idleUntil("the tips") { sheet()?.dialog?.findViewById<TextView>(R.id.sns_instructions_title)?.text?.toString() == "Scanning tips" }
        assertEquals("Take the document out of its cover.", sheet()!!.dialog!!.findViewById<TextView>(R.id.sns_instructions_1)!!.text.toString())
        // The sheet's own primary button dismisses it, and the wait below lasts until its tag is
        // gone.
        sheet()!!.dialog!!.findViewById<View>(R.id.sns_primary_button)!!.performClick()
        idleUntil("the sheet closed") { sheet() == null }
    }
}
