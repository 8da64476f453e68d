/*
 * Runs the e-sign step from the SDK's launch until ESignFragment leaves the container. The view
 * model's content moves through data review, agreements and documents, and the code entry then
 * sits in sns_child_content. reachCodeEntry walks the shared path up to the enabled Continue on
 * the documents screen. The tests then sign with the code found in backend.outbox, resend it after
 * the countdown, recover from a failed code request, and meet a wrong code. Field values are
 * entered through the FormFragment's formListener rather than through views.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.core.presentation.form.FormFragment
import com.ixrevan.sns.core.widget.pincode.SNSPinView
import com.ixrevan.sns.idleUntil
import com.ixrevan.sns.internal.core.presentation.form.model.FormFieldModel
import com.ixrevan.sns.internal.core.presentation.form.model.MultiselectFieldModel
import com.ixrevan.sns.internal.features.presentation.error.SNSErrorFragment
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.otp.OtpInputFragment
import com.ixrevan.sns.launchSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/** The e-sign step, from the SDK's start with the backend stand-in naming it. */
@RunWith(RobolectricTestRunner::class)
class ESignTest {
    private val backend = BackendStandIn().apply {
        steps = listOf("idDocSet" to "E_SIGN", "verificationInProgress" to null)
    }

    @After
    fun close() = backend.close()

    private fun launch() = launchSdk(backend).get()

    /**
     * Returns null once another fragment fills sns_container, which is how the tests see that the
     * step has ended.
     */
    private fun SNSAppActivity.esign() = supportFragmentManager.findFragmentById(R.id.sns_container) as? ESignFragment
    private fun SNSAppActivity.content() = esign()?.viewModel?.currentState()?.content
    private fun SNSAppActivity.form() = esign()!!.childFragmentManager.findFragmentById(R.id.sns_content) as FormFragment
    /**
     * These are the rows of the first form section, or an empty list while the form is not built,
     * so waits can poll them safely.
     */
    private fun SNSAppActivity.rows(): List<FormFieldModel> = esign()?.viewModel?.getFormStateFlow()?.value?.fields?.firstOrNull()?.items.orEmpty()
    private fun SNSAppActivity.pressContinue() = findViewById<Button>(R.id.sns_button)!!.performClick()
    private fun SNSAppActivity.otp() = supportFragmentManager.findFragmentById(R.id.sns_child_content) as? OtpInputFragment

    /** Up to the code entry: review (a missing field shows its error), agreements, every document ticked. */
    private fun SNSAppActivity.reachCodeEntry(review: Boolean) {
        // Review only runs when the backend flags a field. A first Continue with lastName blank
        // must stay on review and show Required on the single row. The value typed through the
        // listener then goes with the second Continue.
        if (review) {
            idleUntil("the data review") { content() is ProvidedDataContent && rows().isNotEmpty() }
            pressContinue()
            idleUntil("the missing field's error") { rows().single().getError() == "Required" }
            assertTrue(content() is ProvidedDataContent)
            form().formListener!!.onValueChanged(rows().single(), "King")
            pressContinue()
        }
        // The agreements count as done once the content equals AgreementsContent(true) and
        // Continue is enabled.
        idleUntil("the agreements read to their end") { content() == AgreementsContent(true) && findViewById<Button>(R.id.sns_button)!!.isEnabled }
        // By the time the agreements show, the reviewed value has reached the backend.
        if (review) assertEquals("King", backend.fields["lastName"])
        pressContinue()
        idleUntil("the documents") { content() is DocumentsContent && rows().any { it is MultiselectFieldModel } }
        // Continue stays disabled on the documents screen until every document's options are
        // ticked.
        assertTrue(!findViewById<Button>(R.id.sns_button)!!.isEnabled)
        for (doc in rows().filterIsInstance<MultiselectFieldModel>()) {
            // Every option value of each multiselect is passed at once, like a user ticking every
            // box.
            form().formListener!!.onValuesChanged(doc, doc.spec.options!!.map { it.value!! })
        }
        idleUntil("every agreement ticked") { findViewById<Button>(R.id.sns_button)!!.isEnabled }
    }

    @Test
    fun reviewAgreeTickDownloadAndSignWithTheCodeCompletesTheStep() {
        // lastName is flagged for review and blank, so the first review fails. Resend opens after
        // a 2 s countdown, and an extra document, annex, carries one option, fees.
        backend.esignReview += "lastName"
        backend.fields["lastName"] = ""
        backend.esignResendSec = 2
        backend.esignDocuments["annex"] = listOf("fees")
        val activity = launch()
        activity.reachCodeEntry(review = true)

        // A document's title opens its PDF, downloaded from the server.
        val contract = activity.rows().filterIsInstance<MultiselectFieldModel>().first()
        activity.form().formListener!!.onFieldClick(contract)
        val opened: Intent = run {
            var intent: Intent? = null
            // The started intent is removed from the shadow's queue when read, so it is kept
            // inside the condition.
            idleUntil("the PDF opened") { shadowOf(activity).nextStartedActivity?.also { intent = it } != null }
            intent!!
        }
        // The downloaded file opened by the intent must begin with the %PDF header.
        assertTrue(File(opened.data!!.path!!).readText().startsWith("%PDF"))
        idleUntil("the download indicator gone") { (activity.content() as DocumentsContent).download == null }

        activity.pressContinue()
        idleUntil("the code entry") { activity.otp()?.view?.findViewById<SNSPinView>(R.id.sns_pin_code)?.isShown == true }
        // The code sent for this applicant is kept, so the resent one can be told apart from it.
        val firstCode = backend.outbox.getValue(backend.applicantId)
        // After the countdown the code is sent again; only the new one signs.
        val resend = activity.otp()!!.requireView().findViewById<android.widget.TextView>(R.id.sns_resend_verification_code)!!
        assertTrue(!resend.isEnabled)
        idleUntil("resend open", Duration.ofMillis(500)) { resend.isEnabled }
        resend.performClick()
        idleUntil("a new code") { backend.outbox[backend.applicantId] != firstCode }
        idleUntil("the code entry again") { activity.otp()?.view?.findViewById<SNSPinView>(R.id.sns_pin_code)?.isShown == true }
        // The latest code from the outbox is typed in, so only the resent code is used.
        activity.otp()!!.requireView().findViewById<SNSPinView>(R.id.sns_pin_code)!!.setText(backend.outbox.getValue(backend.applicantId))
        idleUntil("the next step") { activity.esign() == null }
        // SUBMITTED together with stepIndex 1 shows the signature was accepted and the flow moved
        // on to verificationInProgress.
        assertEquals("SUBMITTED", backend.esignStatus)
        assertEquals(1, backend.stepIndex)
    }

    @Test
    fun aFailedCodeRequestShowsTheErrorWhoseActionRequestsTheCodeAgain() {
        // The code request path fails once, so the retry from the error screen succeeds.
        backend.failures["/resources/applicants/${backend.applicantId}/esign/request"] = 1
        val activity = launch()
        idleUntil("the agreements read to their end") { activity.content() == AgreementsContent(true) && activity.findViewById<Button>(R.id.sns_button)!!.isEnabled }
        activity.pressContinue()
        idleUntil("the error screen") { activity.findViewById<Button>(R.id.sns_primary_button)?.isShown == true }
        activity.findViewById<Button>(R.id.sns_primary_button)!!.performClick()
        // The e-sign screen is back and its view model asked for the code again.
        idleUntil("the documents") { activity.content() is DocumentsContent && activity.esign()?.view != null }
        // A code in the outbox shows that the retried request reached the backend.
        assertTrue(backend.outbox.containsKey(backend.applicantId))
    }

    @Test
    fun aWrongCodeShowsItsErrorUnderTheCodeEntryWhereTheRightOneSigns() {
        val activity = launch()
        activity.reachCodeEntry(review = false)
        activity.pressContinue()
        idleUntil("the code entry") { activity.otp()?.view?.findViewById<SNSPinView>(R.id.sns_pin_code)?.isShown == true }
        val code = backend.outbox.getValue(backend.applicantId)
        // Any code other than the sent one will do; choosing between 111111 and 222222 only avoids
        // matching it.
        activity.otp()!!.requireView().findViewById<SNSPinView>(R.id.sns_pin_code)!!.setText(if (code == "111111") "222222" else "111111")
        idleUntil("the refusal under the code entry") {
            activity.otp()?.view?.findViewById<TextView>(R.id.sns_pin_error)?.text?.toString() == "Code is not valid"
        }
        assertEquals("PENDING", backend.esignStatus)
        // The status stays PENDING and no SNSErrorFragment is added, so a wrong code is shown
        // inline rather than as a step error.
        assertTrue(activity.supportFragmentManager.findFragmentByTag(SNSErrorFragment.TAG) == null)
        activity.otp()!!.requireView().findViewById<SNSPinView>(R.id.sns_pin_code)!!.setText(code)
        idleUntil("the next step") { activity.esign() == null }
        assertEquals("SUBMITTED", backend.esignStatus)
    }
}
