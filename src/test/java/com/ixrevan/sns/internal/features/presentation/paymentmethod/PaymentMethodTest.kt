package com.ixrevan.sns.internal.features.presentation.paymentmethod

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.idleUntil
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.main.StepFragment
import com.ixrevan.sns.internal.features.presentation.paymentmethod.selector.SelectorFragment
import com.ixrevan.sns.internal.features.presentation.paymentmethod.selector.SelectorViewState
import com.ixrevan.sns.internal.features.presentation.paymentmethod.upload.BankCardUploadFragment
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.serialization.json.jsonPrimitive
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.ixrevan.sns.latestPopupList

/** The payment-method step from the SDK's start: the backend stand-in names it and the applicant's bank card. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodTest {
    private val backend = BackendStandIn()

    @After
    fun close() = backend.close()

    /** The SDK started on the payment-method step; the applicant's set takes a bank card of [photos] where given. */
    private fun launch(photos: String?): SNSAppActivity {
        // Index 0 is the payment-method document set and index 1 a welcome step with no set, so
        // the tests treat `stepIndex == 1` as the payment step completing.
        backend.steps = listOf("idDocSet" to "PAYMENT_METHODS", "welcome" to null)
        // With null photos no bank card is registered for the set, which the last test uses to
        // reach the error screen instead of an upload.
        photos?.let { backend.bankCards["PAYMENT_METHODS"] = it }
        val app = RuntimeEnvironment.getApplication()
        // `launch()` only starts `SNSAppActivity` through the application, and Robolectric records
        // that start instead of running it. The next line takes the recorded intent and builds the
        // activity from it, and `setup()` drives it to resumed.
        SNSMobileSDK.Builder(app).withAccessToken(backend.accessToken).withBaseUrl(backend.baseUrl).build().launch()
        return Robolectric.buildActivity(SNSAppActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
    }

    /** On the bank card's upload: the photo slot offers camera or gallery; [photo] from the gallery is previewed and accepted. */
    private fun uploadFromGallery(activity: SNSAppActivity, photo: File) {
        // The upload fragment appears asynchronously after the selector opens it, so the slot is
        // polled until shown before it is clicked.
        idleUntil("the photo slot") { activity.findViewById<View>(R.id.sns_file1)?.isShown == true }
        activity.findViewById<View>(R.id.sns_file1)!!.performClick()
        idleUntil("the source menu") { latestPopupList() != null }
        // Position 1 of the source menu is the gallery; position 0 is the camera, in the order the
        // proof-of-address test asserts.
        latestPopupList()!!.performItemClick(null, 1, 0)
        // The 40x20 RGB JPEG's byte length is what `uploadedPhotos` is later compared against.
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", photo)
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        // Each read of `nextStartedActivityForResult` consumes an entry, so `?: request` keeps the
        // first `ACTION_GET_CONTENT` request found when later polls return null or other intents.
        idleUntil("the gallery") { request = shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.action == android.content.Intent.ACTION_GET_CONTENT } ?: request; request != null }
        // Answers that same request with a successful result carrying the file's URI, the way a
        // gallery would.
        shadowOf(activity).receiveResult(request!!.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        idleUntil("the preview") { activity.findViewById<ImageView>(R.id.sns_image)?.drawable != null }
        activity.findViewById<View>(R.id.sns_continue)!!.performClick()
    }

    /**
     * Compares sizes instead of contents, which is enough to tie each upload to its source file;
     * images filed under other sets are ignored.
     */
    private fun uploadedPhotos() = backend.images.values.filter { it.idDocSetType == "PAYMENT_METHODS" }.map { it.bytes.size }

    @Test
    fun theSelectorOpensTheBankCardWhosePhotoFromTheGalleryUploadsAndTheStepSubmitsThePaymentSource() {
        val activity = launch("ONE")

        // The bank card is the applicant's only method: the selector lists it and opens its upload at once.
        idleUntil("the bank card's upload") { activity.supportFragmentManager.findFragmentById(R.id.sns_container) is BankCardUploadFragment }
        // The container already holds the upload fragment, but the selector can still be found by
        // `StepFragment.TAG`, so its view state can be read.
        val selector = activity.supportFragmentManager.findFragmentByTag(StepFragment.TAG) as SelectorFragment
        // The selector's state lists exactly one item, titled "Bank card".
        assertEquals(listOf("Bank card"), (selector.viewModel.viewState.value as SelectorViewState).items.map { it.title })
        assertEquals("Your bank card", activity.findViewById<TextView>(R.id.sns_title)!!.text.toString())

        // The photo goes up to the payment-method set, the payment source is submitted and the step completes.
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "card.jpg")
        uploadFromGallery(activity, photo)
        idleUntil("the next step") { backend.stepIndex == 1 }
        // Exactly one photo went up, and its size equals the file written by `uploadFromGallery`.
        assertEquals(listOf(photo.readBytes().size), uploadedPhotos())
        // The submissions hold pairs whose first element is the path; exactly one was made, to the
        // payment-source endpoint.
        assertEquals(listOf("/resources/sdk/applicants/paymentSource/info"), backend.submissions.map { it.first })
    }

    @Test
    fun aCardOfTwoPhotosUploadsBothBeforeThePaymentSourceIsSubmitted() {
        // "TWO" registers a card that takes two photos, so the first upload does not end the step.
        val activity = launch("TWO")
        val dir = RuntimeEnvironment.getApplication().cacheDir
        uploadFromGallery(activity, File(dir, "front.jpg"))

        // The first photo joins the list and the gallery opens again for the second; nothing goes up yet.
        val back = File(dir, "back.jpg").also { ImageIO.write(BufferedImage(30, 50, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        idleUntil("the gallery again") { request = shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.action == android.content.Intent.ACTION_GET_CONTENT } ?: request; request != null }
        // Nothing is sent while the photos are only collected; the upload waits for the primary
        // button.
        assertEquals(0, uploadedPhotos().size)
        shadowOf(activity).receiveResult(request!!.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(back)))
        idleUntil("the second preview") { activity.findViewById<ImageView>(R.id.sns_image)?.drawable != null }
        activity.findViewById<View>(R.id.sns_continue)!!.performClick()

        // The upload button sends both photos up, then the payment source is submitted and the step completes.
        idleUntil("the upload button") { activity.findViewById<View>(R.id.sns_primary_button)?.let { it.isShown && it.isEnabled } == true && backend.images.isEmpty() }
        activity.findViewById<View>(R.id.sns_primary_button)!!.performClick()
        idleUntil("the next step") { backend.stepIndex == 1 }
        // Both sides are sorted because the order of the two uploads is not asserted, only that
        // both sizes arrived.
        assertEquals(listOf(File(dir, "front.jpg").length().toInt(), back.length().toInt()).sorted(), uploadedPhotos().sorted())
        // The back photo is picked out by its byte length. `single` fails if no image or more than
        // one image has that size, and its `idDocSubType` metadata must read BACK_SIDE.
        assertEquals("BACK_SIDE", backend.images.values.single { it.bytes.size == back.length().toInt() }.metadata["idDocSubType"]?.jsonPrimitive?.content)
        assertEquals(listOf("/resources/sdk/applicants/paymentSource/info"), backend.submissions.map { it.first })
    }

    @Test
    fun aPaymentSourceTheBackendRefusesShowsTheErrorAndTheStepStays() {
        backend.failures["/resources/sdk/applicants/paymentSource/info"] = 1
        val activity = launch("ONE")
        uploadFromGallery(activity, File(RuntimeEnvironment.getApplication().cacheDir, "card.jpg"))
        idleUntil("the error screen") { activity.findViewById<TextView>(R.id.sns_error_title)?.text.isNullOrEmpty() == false }
        // The photo still went up: only the later submission failed, and the step index stays at
        // 0.
        assertEquals(1, uploadedPhotos().size)
        assertEquals(0, backend.stepIndex)
    }

    @Test
    fun anApplicantWithoutAPaymentMethodSeesTheErrorAndNoUpload() {
        val activity = launch(null)
        idleUntil("the error screen") { activity.findViewById<TextView>(R.id.sns_error_title)?.text.isNullOrEmpty() == false }
        // No bank-card upload fragment exists in the manager at all, not merely none shown in the
        // container.
        assertEquals(null, activity.supportFragmentManager.fragments.firstOrNull { it is BankCardUploadFragment })
    }
}
