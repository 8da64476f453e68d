package com.ixrevan.sns.internal.features.presentation.paymentmethod

import android.view.View
import android.widget.ImageView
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu

/** The payment-method step from the SDK's start: the backend stand-in names it and the applicant's bank card. */
@RunWith(RobolectricTestRunner::class)
class PaymentMethodTest {
    private val backend = BackendStandIn()

    @After
    fun close() = backend.close()

    @Test
    fun theSelectorOpensTheBankCardWhosePhotoFromTheGalleryUploadsAndTheStepSubmitsThePaymentSource() {
        backend.steps = listOf("idDocSet" to "PAYMENT_METHODS", "welcome" to null)
        backend.bankCards["PAYMENT_METHODS"] = "ONE"
        val app = RuntimeEnvironment.getApplication()
        SNSMobileSDK.Builder(app).withAccessToken(backend.accessToken).withBaseUrl(backend.baseUrl).build().launch()
        val activity = Robolectric.buildActivity(SNSAppActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()

        // The bank card is the applicant's only method: the selector lists it and opens its upload at once.
        idleUntil("the bank card's upload") { activity.supportFragmentManager.findFragmentById(R.id.sns_container) is BankCardUploadFragment }
        val selector = activity.supportFragmentManager.findFragmentByTag(StepFragment.TAG) as SelectorFragment
        assertEquals(listOf("Bank card"), (selector.viewModel.viewState.value as SelectorViewState).items.map { it.title })

        // The photo slot offers camera or gallery; the gallery's photo is previewed and accepted.
        idleUntil("the photo slot") { activity.findViewById<View>(R.id.sns_file1)?.isShown == true }
        activity.findViewById<View>(R.id.sns_file1)!!.performClick()
        idleUntil("the source menu") { ShadowPopupMenu.getLatestPopupMenu() != null }
        val gallery = ShadowPopupMenu.getLatestPopupMenu().menu.getItem(1)
        gallery.javaClass.getMethod("invoke").invoke(gallery)
        val photo = File(app.cacheDir, "card.jpg").also { ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        var request: org.robolectric.shadows.ShadowActivity.IntentForResult? = null
        idleUntil("the gallery") { request = shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.action == android.content.Intent.ACTION_GET_CONTENT } ?: request; request != null }
        shadowOf(activity).receiveResult(request!!.intent, android.app.Activity.RESULT_OK, android.content.Intent().setData(android.net.Uri.fromFile(photo)))
        idleUntil("the preview") { activity.findViewById<ImageView>(R.id.sns_image)?.drawable != null }
        activity.findViewById<View>(R.id.sns_continue)!!.performClick()

        // The photo goes up to the payment-method set, the payment source is submitted and the step completes.
        idleUntil("the next step") { backend.stepIndex == 1 }
        assertEquals(listOf(photo.readBytes().size), backend.images.values.filter { it.idDocSetType == "PAYMENT_METHODS" }.map { it.bytes.size })
        assertEquals(listOf("/resources/sdk/applicants/paymentSource/info"), backend.submissions.map { it.first })
    }
}
