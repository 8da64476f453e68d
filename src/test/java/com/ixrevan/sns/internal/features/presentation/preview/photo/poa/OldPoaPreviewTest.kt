/*
 * Checks the older proof-of-address flow that the server's oldPoa feature flag selects. The SDK is
 * launched against backend set to a PROOF_OF_RESIDENCE step, ProofOfAddressFragment must appear,
 * and its Continue button leads to the document camera. Pages are JPEG files written to the app
 * cache and returned through the ACTION_GET_CONTENT result; each is previewed and accepted, and
 * the second-side dialog decides whether a back page follows. Outcomes are read from backend:
 * stepIndex 1 means the step completed, and the uploaded images' sizes and idDocSubType metadata
 * show what went up.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.poa

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.idleUntil
import com.ixrevan.sns.launchSdk
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SimplePreviewFragment
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** With the server's oldPoa flag on, the proof-of-address step shows the old document preview. */
@RunWith(RobolectricTestRunner::class)
class OldPoaPreviewTest {
    /**
     * There are two steps, so stepIndex 1 means the proof-of-address step completed.
     */
    private val backend = BackendStandIn().apply {
        steps = listOf("idDocSet" to "PROOF_OF_RESIDENCE", "verificationInProgress" to null)
        // The flag is a JSON object with enabled set to true, which is the shape these tests rely
        // on to select the old preview.
        featureFlags["oldPoa"] = buildJsonObject { put("enabled", true) }
        // Sets a known English title for the assertion below; getValue throws if backend has no en
        // table.
        strings.getValue("en")["sns_step_PROOF_OF_RESIDENCE_title"] = "Proof of address"
    }

    @After
    fun close() = backend.close()

    @Test
    fun theOldPreviewShowsItsDocumentAndContinueTakesThePhotoThatUploadsAndCompletesTheStep() {
        // A 40×20 RGB JPEG; its byte count is compared with the upload at the end.
        val bill = File(RuntimeEnvironment.getApplication().cacheDir, "bill.jpg").also { ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val activity = launchSdk(backend).get()
        idleUntil("the old preview") { activity.supportFragmentManager.findFragmentById(R.id.sns_container) is ProofOfAddressFragment }
        idleUntil("its title") { activity.findViewById<TextView>(R.id.sns_title)?.text?.isNotEmpty() == true }
        assertEquals("Proof of address", activity.findViewById<TextView>(R.id.sns_title)!!.text.toString())

        // Continue opens the document camera; its gallery's photo is previewed and accepted.
        activity.findViewById<View>(R.id.sns_continue)!!.performClick()
        idleUntil("the document camera") { activity.findViewById<View>(R.id.sns_gallery) != null }
        activity.findViewById<View>(R.id.sns_gallery)!!.performClick()
        var request: ShadowActivity.IntentForResult? = null
        // Keeps the first GET_CONTENT request it sees: the ?: request part stops a later poll's
        // null or a different intent from wiping it out.
        idleUntil("the gallery") { request = shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_GET_CONTENT } ?: request; request != null }
        // Delivers the file's URI as if it had been picked in a gallery, replying to the exact
        // intent the activity started so that its result handling matches.
        shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(bill)))
        idleUntil("the photo's preview") { activity.findViewById<ImageView>(R.id.sns_image)?.drawable != null }
        activity.findViewById<View>(R.id.sns_continue)!!.performClick()
        // The second side is asked for (the capture always asks); no uploads the page alone.
        idleUntil("the second-side question") { ShadowDialog.getLatestDialog()?.isShowing == true }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        idleUntil("the next step") { backend.stepIndex == 1 }
        // There must be exactly one upload, and its byte count must equal the file's.
        assertEquals(listOf(bill.readBytes().size), backend.images.values.map { it.bytes.size })
    }

    @Test
    fun yesToTheSecondSideTakesTheBackPageAndBothGoUpWithTheirSides() {
        val activity = launchSdk(backend).get()
        // Also waits for sns_continue, because the fragment can be in place before its view is.
        idleUntil("the old preview") { activity.supportFragmentManager.findFragmentById(R.id.sns_container) is ProofOfAddressFragment && activity.findViewById<View>(R.id.sns_continue) != null }
        activity.findViewById<View>(R.id.sns_continue)!!.performClick()
        // Each side goes through the same pick, preview and accept steps; only after the front is
        // the second-side question answered yes.
        for (side in listOf("front", "back")) {
            // The document camera has no camera here: its gallery opens at once; the page is previewed and accepted.
            val page = File(RuntimeEnvironment.getApplication().cacheDir, "$side.jpg").also { ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", it) }
            var request: ShadowActivity.IntentForResult? = null
            // Unlike the first test, the request is not carried over between polls, so each side
            // needs a fresh GET_CONTENT request.
            idleUntil("the gallery") { request = shadowOf(activity).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_GET_CONTENT }; request != null }
            shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(page)))
            // SimplePreviewFragment must hold the container and show a drawable before Continue is
            // pressed.
            idleUntil("the page's preview") { activity.supportFragmentManager.findFragmentById(R.id.sns_container) is SimplePreviewFragment && activity.findViewById<ImageView>(R.id.sns_image)?.drawable != null }
            activity.findViewById<View>(R.id.sns_continue)!!.performClick()
            if (side == "front") {
                idleUntil("the second-side question") { ShadowDialog.getLatestDialog()?.isShowing == true }
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            }
        }

        // The back page ends the question: both pages go up with their sides and the step completes.
        idleUntil("the next step") { backend.stepIndex == 1 }
        // The sides are compared as a set, so upload order does not matter, but both must be
        // present.
        assertEquals(setOf("FRONT_SIDE", "BACK_SIDE"), backend.images.values.map { it.metadata["idDocSubType"]?.jsonPrimitive?.content }.toSet())
    }
}
