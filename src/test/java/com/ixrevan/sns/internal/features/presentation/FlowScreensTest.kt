/*
 * Drives the SDK's screens end to end under Robolectric. Each test first sets up a BackendStandIn:
 * its steps, client settings, one-off failures or a restriction. It then starts the SDK with
 * launchSdk and moves on only after idleUntil sees a view's text, before clicking, pressing back
 * or asserting. Views are looked up by resource id through the text and click helpers, or by a
 * depth-first walk of the decor view with find. Every message passed to the toDart callback is
 * kept as a method and arguments pair, so a test can check how the SDK ended. JUnit builds a new
 * instance for each test method, so each test has its own backend and list, and the backend is
 * closed after each one.
 */
package com.ixrevan.sns.internal.features.presentation

import android.os.Looper
import android.text.Spannable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.webkit.CookieManager
import android.webkit.PermissionRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.idleUntil
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.google.android.material.textfield.TextInputLayout
import com.ixrevan.sns.internal.features.presentation.dialogs.bottomsheet.TermsAndConditionsDialog
import com.ixrevan.sns.internal.features.presentation.error.ErrorDialog
import com.ixrevan.sns.internal.features.presentation.restrictions.RestrictionsFragment
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdFragment
import com.ixrevan.sns.launchSdk
import kotlinx.serialization.json.Json
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The error, restrictions, exit survey, support, ID-reuse and terms screens, each reached from the
 * SDK's start (Dart's launch call through the engine stand-in) with the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FlowScreensTest {
    /**
     * Tests set its fields mostly before launch; the failures map is also changed mid-flow so that
     * only the next matching request fails.
     */
    private val backend = BackendStandIn()

    /** What the plug-in sent to Dart, as (method, arguments). */
    private val toDart = mutableListOf<Pair<String, Map<*, *>>>()

    /**
     * Runs after every test, passing or failing, so the backend is closed even when an assertion
     * throws.
     */
    @After
    fun close() = backend.close()

    /**
     * Returns the activity controller rather than the activity, so a test can recreate or destroy
     * it; each message's arguments are stored as a map next to the method name.
     */
    private fun launch() = launchSdk(backend, toDart = { toDart += it.method to it.arguments as Map<*, *> })

    /**
     * Returns null when no view with the id is in the current layout, so waits can tell a screen
     * that is gone from one whose text is empty.
     */
    private fun SNSAppActivity.text(id: Int): String? = findViewById<TextView>(id)?.text?.toString()

    /**
     * The !! makes a click on a screen that has not appeared yet fail at once instead of doing
     * nothing.
     */
    private fun SNSAppActivity.click(id: Int) = findViewById<View>(id)!!.performClick()

    @Test
    fun aBackendErrorOpensTheErrorScreenWhoseActionRetriesAndWhoseBackEndsTheSdk() {
        // Steps whose screen is the plain step screen.
        backend.steps = listOf("welcome" to null, "resubmissionOverview" to null, "verificationInProgress" to null)
        // The controller is kept so the activity can be destroyed before the completion message is
        // checked.
        val controller = launch()
        val activity = controller.get()
        // The failure is armed only after the first step shows, so none of the launch's own
        // requests is the one that fails.
        idleUntil("the first step") { activity.text(R.id.sns_title) == "Welcome" }
        // A count of 1 for the move path; the retry below succeeds and reaches the next step,
        // which shows that only one request failed.
        backend.failures["/resources/sdk/navigation/move"] = 1
        activity.click(R.id.sns_primary_button)
        // The title is null while no error view exists and may be empty before it is filled, so
        // isNullOrEmpty covers both.
        idleUntil("the error screen") { !activity.text(R.id.sns_error_title).isNullOrEmpty() }
        assertEquals("Something went wrong", activity.text(R.id.sns_error_title))
        assertEquals("Server Error", activity.text(R.id.sns_error_subtitle))
        assertEquals("Try again", activity.text(R.id.sns_primary_button))
        // The action runs the failed move again, which the server now answers.
        activity.click(R.id.sns_primary_button)
        idleUntil("the next step") { activity.text(R.id.sns_title) == "Some documents need resending" }
        // A failed move back shows it too; leaving it with back ends the SDK with the failure.
        backend.failures["/resources/sdk/navigation/back"] = 1
        // The deprecated onBackPressed presses back directly; the suppression only silences its
        // warning.
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil("the error screen") { !activity.text(R.id.sns_error_title).isNullOrEmpty() }
        // Back on the error screen itself leaves it, and per the checks below this finishes the
        // activity and reports a failed completion.
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil("the SDK's end") { activity.isFinishing }
        controller.destroy()
        // single also checks that exactly one onComplete was sent; success is compared with false,
        // so a missing key fails as well.
        assertEquals(false, toDart.single { it.first == "onComplete" }.second["success"])
    }

    /** The first view under [view] that [match] takes. */
    private fun find(view: View, match: (View) -> Boolean): View? = if (match(view)) view
        else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it), match) } }

    /**
     * With the exit survey enabled in client settings, back on a step opens the survey. Its Skip
     * text serves as the survey's marker, since the step screen has no sns_skip view.
     */
    @Test
    fun leavingMidFlowOpensTheExitSurveyWhoseBackReturnsToTheStepAndWhoseAnswerIsReportedAsTheSdkCloses() {
        backend.steps = listOf("welcome" to null, "resubmissionOverview" to null, "verificationInProgress" to null)
        // The options are sent as keys and shown as labels, so noDocument is clicked by its label
        // and later found among the reported reasons.
        backend.clientSettings["exitSurvey"] = Json.parseToJsonElement("""{"enabled":true,"options":["noDocument","later"]}""")
        val controller = launch()
        val activity = controller.get()
        idleUntil("the first step") { activity.text(R.id.sns_title) == "Welcome" }
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil("the exit survey") { activity.text(R.id.sns_skip) == "Skip" }
        // Back cancels the survey: the step shows again.
        @Suppress("DEPRECATION") activity.onBackPressed()
        // Checking that sns_skip is gone confirms that the survey itself closed, not only that a
        // Welcome title can be found.
        idleUntil("the step again") { activity.text(R.id.sns_title) == "Welcome" && activity.text(R.id.sns_skip) == null }
        @Suppress("DEPRECATION") activity.onBackPressed()
        val root = activity.window.decorView
        // The options carry no id here, so the checkbox is found by its label; the wait covers the
        // survey being built after back.
        idleUntil("the options") { find(root) { it is CheckBox && it.text.toString() == "I don't have my document" } != null }
        // Send stays disabled until an option is picked.
        assertFalse(activity.findViewById<View>(R.id.sns_continue)!!.isEnabled)
        find(root) { it is CheckBox && it.text.toString() == "I don't have my document" }!!.performClick()
        idleUntil("Send enabled") { activity.findViewById<View>(R.id.sns_continue)!!.isEnabled }
        activity.click(R.id.sns_continue)
        idleUntil("the thanks") { activity.text(R.id.sns_success_title) == "Thanks for telling us" }
        // Moves the main looper's clock forward two seconds, past any delay after the thanks
        // screen, so the SDK can close on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        idleUntil("the SDK's end") { activity.isFinishing }
        controller.destroy()
        // The answer is looked for among the backend's events only after the activity is
        // destroyed.
        idleUntil("the answer reported") { backend.events.any { "\"reasons\":[\"noDocument\"]" in it.toString() } }
        // Under the screen's sent name.
        assertEquals("\"other.ContinueButton.Clicked\"", backend.events.single { "\"reasons\":[\"noDocument\"]" in it.toString() }["event"].toString())
    }

    @Test
    fun turningTheDeviceWhileTheExitSurveyShowsDoesNotEndTheSdk() {
        backend.steps = listOf("welcome" to null, "resubmissionOverview" to null, "verificationInProgress" to null)
        backend.clientSettings["exitSurvey"] = Json.parseToJsonElement("""{"enabled":true,"options":["noDocument","later"]}""")
        val controller = launch()
        idleUntil("the first step") { controller.get().text(R.id.sns_title) == "Welcome" }
        @Suppress("DEPRECATION") controller.get().onBackPressed()
        idleUntil("the exit survey") { controller.get().text(R.id.sns_skip) == "Skip" }
        // recreate runs a configuration change: the activity is torn down and rebuilt, and this
        // must not be taken as the user leaving.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // controller.get() is read again, since recreation puts a new activity instance in the
        // controller.
        assertFalse(controller.get().isFinishing)
        assertTrue(toDart.none { it.first == "onComplete" })
    }

    @Test
    fun aRestrictionShowsItsScreenAndReloadShowsTheStepItHeldOnceTheBackendLiftsIt() {
        // Set before launch, so the first screen is the restrictions screen instead of a step.
        backend.restriction = "vpn"
        val activity = launch().get()
        idleUntil("the restrictions screen") { !activity.text(R.id.sns_error_title).isNullOrEmpty() }
        assertEquals("VPN detected", activity.text(R.id.sns_error_title))
        assertEquals("Turn off your VPN and reload", activity.text(R.id.sns_error_subtitle))
        assertNotNull(activity.findViewById<ImageView>(R.id.sns_error_icon)!!.drawable)
        assertEquals("Reload", activity.text(R.id.sns_primary_button))
        // Still restricted: the screen stays.
        val restrictions = activity.supportFragmentManager.fragments.single() as RestrictionsFragment
        activity.click(R.id.sns_primary_button)
        // Progress going back to false marks the end of the reload; the unchanged title then shows
        // the screen stayed.
        idleUntil("the reload") { !restrictions.viewModel.progress.value }
        assertEquals("VPN detected", activity.text(R.id.sns_error_title))
        // Lifted: the navigation state is read again and the step it held shows, not moved on by the server.
        backend.restriction = null
        // With the restriction cleared, the same button reloads, and the step that was held shows.
        activity.click(R.id.sns_primary_button)
        idleUntil("the held step") { activity.text(R.id.sns_title) == "Welcome" && activity.text(R.id.sns_error_title) == null }
        // Index 0 shows the reload did not ask the server to move past the first step.
        assertEquals(0, backend.stepIndex)
    }

    /** The server's first step is ID reuse; its e-mail field shows. */
    private fun startIdReuse(): SNSAppActivity {
        // Prepends the ID-reuse step to whatever steps the backend already has, so the flow after
        // it is left as configured.
        backend.steps = listOf("reusableKyc2fa" to null) + backend.steps
        val activity = launch().get()
        // The e-mail field exists only on this screen, so its presence marks it.
        idleUntil("the ID-reuse screen") { activity.findViewById<EditText>(R.id.sns_email_id) != null }
        return activity
    }

    /**
     * Both the e-mail and the code are typed into this same field id.
     */
    private fun SNSAppActivity.type(text: String) = findViewById<EditText>(R.id.sns_email_id)!!.setText(text)

    /** A tap at the start of [view]'s text, where its link is. */
    private fun tapLink(view: TextView) {
        // Gives the view a 1000-pixel width and its own height so its text gets a layout; without
        // a layout the movement method cannot map the tap to a character offset.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        view.layout(0, 0, 1000, view.measuredHeight)
        // An ACTION_UP at (1, 1) lands on the first character, where the link span starts, so the
        // movement method runs that span's click.
        view.movementMethod.onTouchEvent(view, view.text as Spannable, MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
    }

    /** Logs the profile in with the code the stand-in e-mailed; a wrong code is refused first. */
    private fun logIn(activity: SNSAppActivity) {
        activity.type("ada@example.org")
        activity.click(R.id.sns_primary_button)
        // The first press sends the code; the title and subtitle confirm that it went to the typed
        // address.
        idleUntil("the code sent") { activity.text(R.id.sns_title) == "Check your e-mail" }
        assertEquals("We sent a code to ada@example.org", activity.text(R.id.sns_subtitle))
        activity.click(R.id.sns_primary_button)
        idleUntil("the code's field") { activity.text(R.id.sns_title) == "Enter the code" }
        // The screen never shows the code, so it is read from the backend's outbox, keyed by the
        // address.
        val code = backend.outbox.getValue("ada@example.org")
        // Picks a code that differs from the real one: 111111 if the real code is 000000,
        // otherwise 000000, so the first try is always wrong.
        activity.type(if (code == "000000") "111111" else "000000")
        activity.click(R.id.sns_primary_button)
        // The refusal appears as the TextInputLayout's error while the screen stays on code entry.
        idleUntil("the refusal") { activity.findViewById<TextInputLayout>(R.id.sns_email)!!.error == "Wrong code" }
        activity.type(code)
        activity.click(R.id.sns_primary_button)
        // The consent checkbox appearing marks that login succeeded.
        idleUntil("the consent") { activity.findViewById<View>(R.id.sns_checkbox_user_consent) != null }
    }

    @Test
    fun theToolbarsOptionButtonOpensSupportWithTheClientsItemsWhoseCopyPutsTheApplicantIdOnTheClipboard() {
        // Support items come from client settings; this item's title is later found on the support
        // screen.
        backend.clientSettings["supportItems"] = Json.parseToJsonElement(
            """[{"title":"E-mail us","subtitle":"support@pufferfish.example","url":"mailto:support@pufferfish.example"}]""")
        val activity = startIdReuse()
        activity.type("ada@example.org")
        activity.click(R.id.sns_primary_button)
        idleUntil("the code sent") { activity.text(R.id.sns_title) == "Check your e-mail" }
        // The option button is taken as the toolbar's second child, found by position rather than
        // by id.
        val option = activity.findViewById<ViewGroup>(R.id.sns_toolbar)!!.getChildAt(1)
        assertEquals(View.VISIBLE, option.visibility)
        option.performClick()
        idleUntil("the support screen") { activity.text(R.id.sns_title) == "Need help?" }
        // The support screen shows the backend's applicant id.
        assertEquals(backend.applicantId, activity.text(R.id.sns_applicant_id))
        assertEquals("Your applicant ID", activity.text(R.id.sns_info_title))
        assertNotNull(find(activity.window.decorView) { it is TextView && it.text.toString() == "E-mail us" })
        // Copy puts the applicant id on the clipboard as its first item.
        activity.click(R.id.sns_copy)
        val clipboard = activity.getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(backend.applicantId, clipboard!!.primaryClip!!.getItemAt(0).text.toString())
        // Back returns to the screen support was opened over.
        @Suppress("DEPRECATION") activity.onBackPressed()
        // Back returns to the code-sent screen that support was opened over.
        idleUntil("the ID-reuse screen again") { activity.text(R.id.sns_title) == "Check your e-mail" }
    }

    @Test
    fun idReuseLogsInWithTheEmailedCodeAndAfterTheConsentOpensTheProfilePageWithItsCookieAndCamera() {
        // With verifiedProfiles cleared, consent leads to the profile web page, whereas the next
        // test, which keeps them, reaches the documents list.
        backend.verifiedProfiles.clear()
        val activity = startIdReuse()
        // A request the backend fails shows the simple error sheet, which its button dismisses.
        backend.failures["/resources/snsId/sdk/profile/auth"] = 1
        activity.type("ada@example.org")
        activity.click(R.id.sns_primary_button)
        // Read right after the click: the ID-reuse screen is the only fragment and holds the error
        // sheet as a child under ERROR_TAG.
        val screen = activity.supportFragmentManager.fragments.single() as SumsubIdFragment
        idleUntil("the error sheet") { screen.childFragmentManager.findFragmentByTag(SumsubIdFragment.ERROR_TAG) != null }
        val sheet = screen.childFragmentManager.findFragmentByTag(SumsubIdFragment.ERROR_TAG) as ErrorDialog
        // The sheet's text contains the failed request's 503.
        assertTrue(sheet.requireView().findViewById<TextView>(R.id.sns_text)!!.text.contains("503"))
        sheet.requireView().findViewById<View>(R.id.sns_button)!!.performClick()
        idleUntil("the sheet dismissed") { screen.childFragmentManager.findFragmentByTag(SumsubIdFragment.ERROR_TAG) == null }
        logIn(activity)
        // Continue stays disabled until the consent box is checked.
        assertFalse(activity.findViewById<View>(R.id.sns_primary_button)!!.isEnabled)
        activity.click(R.id.sns_checkbox_user_consent)
        idleUntil("the consent given") { activity.findViewById<View>(R.id.sns_primary_button)!!.isEnabled }
        activity.click(R.id.sns_primary_button)
        idleUntil("the profile page") { activity.findViewById<WebView>(R.id.sns_webview) != null }
        val url = shadowOf(activity.findViewById<WebView>(R.id.sns_webview)).lastLoadedUrl
        // The first argument is the assertion message, so a failure prints the URL that was
        // loaded.
        assertTrue(url, url.startsWith(backend.baseUrl + "snsid/connect?code="))
        // A cookie for the base URL starting with snsid= shows the session reached the web view.
        assertTrue(CookieManager.getInstance().getCookie(backend.baseUrl).startsWith("snsid="))
        // The page's camera request is answered as the user answers the camera permission.
        shadowOf(activity.application).grantPermissions(android.Manifest.permission.CAMERA)
        val granted = mutableListOf<String>()
        // The request records whatever grant receives, so the test can see what the page was
        // given.
        val request = object : PermissionRequest() {
            override fun getOrigin() = android.net.Uri.parse(backend.baseUrl)
            override fun getResources() = arrayOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE)
            override fun grant(resources: Array<String>) { granted += resources }
            override fun deny() {}
        }
        shadowOf(activity.findViewById<WebView>(R.id.sns_webview)).webChromeClient!!.onPermissionRequest(request)
        // Comparing with a one-element list also checks that video capture is the only resource
        // and was granted once.
        idleUntil("the camera granted to the page") { granted == listOf(PermissionRequest.RESOURCE_VIDEO_CAPTURE) }
    }

    @Test
    fun idReuseOfAProfileWithDocumentsShowsThemAndReusingThemCompletesTheStepAndTheFlowGoesOn() {
        // verifiedProfiles is left as the backend has it, so the logged-in profile has documents
        // to show.
        val activity = startIdReuse()
        logIn(activity)
        activity.click(R.id.sns_checkbox_user_consent)
        idleUntil("the consent given") { activity.findViewById<View>(R.id.sns_primary_button)!!.isEnabled }
        activity.click(R.id.sns_primary_button)
        idleUntil("the documents") { activity.text(R.id.sns_text) == "Your verified documents" }
        idleUntil("the document's row") { find(activity.window.decorView) { it is TextView && it.text.toString() == "Identity document" } != null }
        assertEquals("Reuse them", activity.text(R.id.sns_primary_button))
        activity.click(R.id.sns_primary_button)
        idleUntil("the next step") { activity.text(R.id.sns_title) == "Welcome" }
        // Reusing sets the backend's IDENTITY document to completed, and the flow then moves on to
        // Welcome.
        assertEquals("completed", backend.documents["IDENTITY"])
    }

    @Test
    fun theConsentsTermsLinkOpensTheTermsSheetWhoseLinksOpen() {
        val activity = startIdReuse()
        logIn(activity)
        // The consent text's link sits at its start, which is where tapLink taps.
        tapLink(activity.findViewById(R.id.sns_text_user_consent)!!)
        val screen = activity.supportFragmentManager.fragments.single() as SumsubIdFragment
        idleUntil("the terms sheet") { screen.childFragmentManager.findFragmentByTag(TermsAndConditionsDialog.TAG) != null }
        // binding is non-null while the sheet's view exists.
        val terms = (screen.childFragmentManager.findFragmentByTag(TermsAndConditionsDialog.TAG) as TermsAndConditionsDialog).binding!!
        assertEquals("The full terms of sharing your verified profile", terms.text.text.toString())
        // The web content stays hidden, since the terms arrive as plain text.
        assertEquals(View.GONE, terms.webContent.visibility)
        tapLink(terms.text)
        // nextStartedActivity is the intent the link fired, and its data is the terms URL.
        assertEquals("https://pufferfish.example/terms", shadowOf(activity).nextStartedActivity.dataString)
    }
}
