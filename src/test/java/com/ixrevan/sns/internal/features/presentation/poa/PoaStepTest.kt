package com.ixrevan.sns.internal.features.presentation.poa

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.idleUntil
import com.ixrevan.sns.internal.features.presentation.camera.photo.document.PhotoDocumentPickerFragment
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.preview.simplepreview.SimplePreviewFragment
import com.ixrevan.sns.latestPopupList
import com.ixrevan.sns.launchSdk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Proof of address by document upload, from the SDK's start with the backend stand-in naming the step. */
@RunWith(RobolectricTestRunner::class)
class PoaStepTest {
    /**
     * Set in the initializer, so every fresh test instance starts from the same two steps.
     */
    private val backend = BackendStandIn().apply { steps = listOf("idDocSet" to "PROOF_OF_RESIDENCE", "verificationInProgress" to null) }

    @After
    fun close() = backend.close()

    /** Adds [name] through the slot [slot]: the source menu's gallery, the gallery's answer, the preview's continue. */
    private fun SNSAppActivity.addFile(slot: Int, name: String) {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, name)
        ImageIO.write(BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB), "jpg", file)
        // The current menu is remembered so the wait only ends on a newly opened one; a menu left
        // from an earlier open would otherwise satisfy it at once.
        val before = latestPopupList()
        findViewById<View>(slot)!!.performClick()
        idleUntil("the source menu") { latestPopupList().let { it != null && it !== before } }
        // Item 1 is "Choose from gallery", per the menu order asserted in the test.
        latestPopupList()!!.performItemClick(null, 1, 0)
        var request: ShadowActivity.IntentForResult? = null
        // A found request is kept with `?: request`, because each poll consumes the next started
        // activity.
        idleUntil("the gallery") { request = shadowOf(this).nextStartedActivityForResult?.takeIf { it.intent.action == Intent.ACTION_GET_CONTENT } ?: request; request != null }
        shadowOf(this).receiveResult(request!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        // Waits for both the preview fragment in the container and its continue button before
        // clicking.
        idleUntil("the preview") { supportFragmentManager.findFragmentById(R.id.sns_container) is SimplePreviewFragment && findViewById<View>(R.id.sns_continue) != null }
        findViewById<View>(R.id.sns_continue)!!.performClick()
    }

    @Test
    fun filesAddedFromTheGalleryUploadOneIsRemovedTheExamplesShowAndContinueCompletesTheStep() {
        val activity = launchSdk(backend).get()
        idleUntil("the upload screen") { activity.findViewById<TextView>(R.id.sns_title)?.text?.toString() == "Proof of address" }

        // Continue with no file asks for one: the source menu opens at the button.
        activity.findViewById<View>(R.id.sns_primary_button)!!.performClick()
        idleUntil("the source menu") { latestPopupList() != null }
        // The menu's labels are read from its adapter, in order: camera first, gallery second.
        assertEquals(listOf("Take a photo", "Choose from gallery"), latestPopupList()!!.adapter.let { a -> (0 until a.count).map { a.getItem(it).toString() } })
        // Each source shows its icon (camera, gallery).
        assertTrue(latestPopupList()!!.adapter.let { a -> (0 until a.count).all { (a.getItem(it) as android.view.MenuItem).icon != null } })
        // Opening the menu uploads nothing.
        assertEquals(0, backend.images.size)
        // Its camera opens the document camera (past the intro, which has no scene here); back returns.
        latestPopupList()!!.performItemClick(null, 0, 0)
        idleUntil("the document camera") { activity.supportFragmentManager.findFragmentById(R.id.sns_container) is PhotoDocumentPickerFragment }
        // Popping the back stack plays the part of the back press.
        activity.supportFragmentManager.popBackStack()
        idleUntil("the upload screen again") { activity.findViewById<View>(R.id.sns_file_1) != null }

        activity.addFile(R.id.sns_file_1, "bill.jpg")
        idleUntil("the first document up") { backend.images.size == 1 && activity.findViewById<View>(R.id.sns_primary_button)?.isEnabled == true }
        // The second slot is visible only after the first file is in.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.sns_file_2)!!.visibility)
        activity.addFile(R.id.sns_file_2, "statement.jpg")
        idleUntil("the second document up") { backend.images.size == 2 && activity.findViewById<TextView>(R.id.sns_primary_button)?.isEnabled == true }

        // The second document's remove icon takes it off the list; its slot waits for a file again.
        val second = activity.findViewById<ViewGroup>(R.id.sns_file_2)!!
        // The slot's last child is taken as its remove icon; the removal counts as done when that
        // child becomes GONE.
        second.getChildAt(second.childCount - 1).performClick()
        idleUntil("the removal") { second.getChildAt(second.childCount - 1).visibility == View.GONE }

        // The examples sheet lists what is accepted and what is not.
        activity.findViewById<View>(R.id.sns_example_more)!!.performClick()
        idleUntil("the examples") { activity.findViewById<View>(R.id.sns_poa_examples_button)?.isShown == true }
        // Collects every text in the sheet's scroller depth-first. Bullets and empty strings are
        // part of the expected list, so adding or reordering any text view changes it.
        val texts = (activity.findViewById<ViewGroup>(R.id.sns_poa_examples_scroller_content)!!).let { c -> (0 until c.childCount).flatMap { texts(c.getChildAt(it)) } }
        assertEquals(listOf("We accept", "•", "Utility bill", "Issued in the last 3 months", "Gas, water or electricity", "•", "Bank statement", "", "",
            "We don't accept", "•", "Mobile phone bill", "", ""), texts)
        activity.findViewById<View>(R.id.sns_poa_examples_button)!!.performClick()

        activity.findViewById<View>(R.id.sns_primary_button)!!.performClick()
        idleUntil("the next step") { backend.stepIndex == 1 }
        // Passes whether the sheet is gone or only hidden.
        assertTrue(activity.findViewById<View>(R.id.sns_poa_bottom_sheet)?.isShown != true)
    }

    /**
     * `TextView` is checked first, so buttons, which are text views, count as text, while views
     * that are neither add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
