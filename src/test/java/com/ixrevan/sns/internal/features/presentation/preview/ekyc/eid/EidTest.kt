package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid

import android.app.AlertDialog
import android.content.DialogInterface
import android.nfc.NfcAdapter
import android.widget.EditText
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.idleUntil
import com.ixrevan.sns.internal.features.presentation.error.SNSErrorFragment
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.EkycFragment
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main.EidMainScreen
import com.ixrevan.sns.launchSdk
import de.authada.eid.EidCard
import de.authada.eid.EidCardSlot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNfcAdapter

/** The eID reading of an eKYC step, from the SDK's start with the backend stand-in naming the step. */
@RunWith(RobolectricTestRunner::class)
class EidTest {
    private val backend = BackendStandIn().apply {
        steps = listOf("idDocSet" to "E_KYC", "verificationInProgress" to null)
        ekycSource = "eid"
    }

    @After
    fun close() {
        // The card slot is set through the class, not the instance, so it is cleared after each
        // test to keep one test's card out of the next.
        EidCardSlot.card = null
        backend.close()
    }

    private fun launch(nfcOn: Boolean = true): SNSAppActivity {
        // NFC hardware is declared before launch; the block passed to `launchSdk` then sets the
        // NFC system feature and the adapter's enabled state on the activity it gets.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        return launchSdk(backend) { main ->
            shadowOf(main.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true)
            shadowOf(NfcAdapter.getDefaultAdapter(main)).setEnabled(nfcOn)
        }.get()
    }

    private fun SNSAppActivity.screen() = supportFragmentManager.findFragmentById(R.id.sns_container)

    /**
     * Only the most recent alert dialog is checked, and only while it is showing and passes
     * `test`, so an older dialog still on screen never matches.
     */
    private fun shown(what: String, test: (AlertDialog) -> Boolean): AlertDialog {
        var dialog: AlertDialog? = null
        idleUntil(what) { dialog = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && test(it) }; dialog != null }
        return dialog!!
    }

    /** Waits for the reader's question with [hint], answers it with [values]. */
    private fun answer(hint: String, vararg values: String) {
        // A dialog is told apart by the hint of its first text field, such as "PIN" or "Transport
        // PIN".
        val dialog = shown("the $hint asked") { fields(it).firstOrNull()?.hint == hint }
        // `zip` stops at the shorter list: two values fill the transport PIN and the new PIN, and
        // any extra fields stay as they were.
        fields(dialog).zip(values).forEach { (field, value) -> field.setText(value) }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * Walks the dialog's decor view depth-first, so the fields come back in layout order, the
     * order `answer`'s values follow.
     */
    private fun fields(dialog: AlertDialog): List<EditText> {
        val root = dialog.window!!.decorView
        val found = mutableListOf<EditText>()
        fun walk(v: android.view.View) {
            if (v is EditText) found += v
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return found
    }

    @Test
    fun theCardIsReadWithItsPinAfterAWrongOneAndTheCheckIsPolledUntilDone() {
        // PIN 123456 and CAN 654321 are the correct answers for this card.
        EidCardSlot.card = EidCard(pin = "123456", can = "654321")
        val activity = launch()
        idleUntil("the eID reading") { activity.screen() is EidMainScreen }
        // 123465 swaps the last two digits, so it is wrong.
        answer("PIN", "123465")
        // The wrong PIN reported does not end the check: the right one asked again completes it.
        shown("the PIN asked again") { fields(it).firstOrNull()?.hint == "PIN" && shadowOf(it).message != null }
        answer("PIN", "123456")
        idleUntil("the next step") { activity.screen() !is EidMainScreen && activity.screen() !is EkycFragment }
        assertEquals("completed", backend.documents["E_KYC"])
        assertEquals(1, backend.stepIndex)
    }

    @Test
    fun aNewCardHasItsTransportPinReplacedOnTheWay() {
        // The card has no PIN yet, only the transport PIN 12345.
        EidCardSlot.card = EidCard(pin = null, can = "654321", transportPin = "12345")
        launch()
        answer("Transport PIN", "12345", "112233")
        idleUntil("the check done and the step left") { backend.documents["E_KYC"] == "completed" && backend.stepIndex == 1 }
        // The new PIN given in the same dialog, 112233, is now written on the card.
        assertEquals("112233", EidCardSlot.card!!.pin)
    }

    @Test
    fun thePinDialogNamesTheEidServerAsTheServiceProviderThenAsksAgain() {
        EidCardSlot.card = EidCard(pin = "123456", can = "654321")
        launch()
        // The negative button on the PIN dialog opens the service-provider information instead of
        // cancelling the reading.
        shown("the PIN asked") { fields(it).firstOrNull()?.hint == "PIN" }.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        val info = shown("the service provider") { shadowOf(it).title == "Service provider" }
        assertEquals(true, shadowOf(info).message.startsWith(backend.baseUrl + "eid/"))
        info.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        answer("PIN", "123456")
        idleUntil("the check done and the step left") { backend.documents["E_KYC"] == "completed" && backend.stepIndex == 1 }
    }

    @Test
    fun aCanAskedWhileTheTransportPinIsReplacedIsFollowedByBothPinsAgain() {
        // A retry counter of 1 makes the reader ask for the CAN after the transport PIN.
        EidCardSlot.card = EidCard(pin = null, can = "654321", transportPin = "12345", retryCounter = 1)
        launch()
        answer("Transport PIN", "12345", "112233")
        answer("Card access number (CAN)", "654321")
        idleUntil("the check done and the step left") { backend.documents["E_KYC"] == "completed" && backend.stepIndex == 1 }
        assertEquals("112233", EidCardSlot.card!!.pin)
    }

    @Test
    fun aWrongPinOrCanIsAskedForAgainWithTheTriesLeftUntilTheLockedCardEndsTheReading() {
        EidCardSlot.card = EidCard(pin = "123456", can = "654321")
        val activity = launch()
        // Returns the text of the repeated question's message.
        fun askedAgain(hint: String) = shown("the $hint asked again") { fields(it).firstOrNull()?.hint == hint && shadowOf(it).message != null }
            .let { shadowOf(it).message.toString() }
        answer("PIN", "000000")
        // The count drops by one per wrong PIN: 2 after the first, 1 after the second.
        assertEquals("Wrong PIN. Tries left: 2", askedAgain("PIN"))
        answer("PIN", "000000")
        assertEquals("Wrong PIN. Tries left: 1", askedAgain("PIN"))
        // The last try wants the CAN first; the PIN given is tried once the CAN is right.
        answer("PIN", "000000")
        answer("Card access number (CAN)", "000000")
        assertEquals("Wrong CAN. Check the number on the card.", askedAgain("Card access number (CAN)"))
        answer("Card access number (CAN)", "654321")
        idleUntil("the error") { activity.supportFragmentManager.findFragmentByTag(SNSErrorFragment.TAG) != null }
        assertEquals(listOf("eidWrongPinFirstAttempt", "eidWrongPinLastAttempt", "eidWrongCan", "eidCardLocked"), backend.ekycErrors)
        assertEquals(0, backend.stepIndex)
    }

    @Test
    fun nfcOffAsksToTurnItOn() {
        EidCardSlot.card = EidCard(pin = "123456", can = "654321")
        val activity = launch(nfcOn = false)
        // The NFC prompt is an androidx dialog, which `ShadowDialog` tracks; `ShadowAlertDialog`
        // tracks only the framework's dialogs, so a null there means no reader question was asked.
        idleUntil("the NFC dialog") { (ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog)?.isShowing == true }
        // Nothing is read while NFC is off.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(true, activity.screen() is EidMainScreen)
    }
}
