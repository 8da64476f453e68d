/*
 * Runs the SDK end to end, launching it as the host does through launchSdk. The test thread waits
 * with idleUntil, because the SDK works on the main looper and other threads. Results come from
 * four places: the step title on screen, the plug-in's channel calls recorded in toDart, the
 * repositories in SdkHolder.container, and what BackendStandIn was set to serve or received.
 * BackendStandIn is configured before launch to shape the flow (steps, instructions, string
 * delay). The last test builds a NetworkClient on its own to check request headers.
 */
package com.ixrevan.sns.core

import android.widget.TextView
import com.ixrevan.sns.R
import com.ixrevan.sns.idleUntil
import com.ixrevan.sns.internal.features.presentation.preview.applicantdata.ApplicantDataFragment
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.features.data.repository.sumsubid.LoginData
import com.ixrevan.sns.internal.features.data.repository.sumsubid.LoginStore
import com.ixrevan.sns.internal.core.data.network.NetworkClient
import com.ixrevan.sns.internal.core.domain.SdkConfig
import com.ixrevan.sns.internal.features.data.repository.socket.WebSocketRepository
import com.ixrevan.sns.internal.features.presentation.main.LoadingScreen
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.launchSdk
import okhttp3.Request
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import kotlinx.serialization.json.add
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import java.net.InetAddress

/**
 * The SDK's start and core, each job from the start: the launcher activity, Dart's "launch" call
 * played through the engine stand-in, the backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class SdkStartTest {
    /**
     * A new backend for each test instance. close() runs after each test.
     */
    private val backend = BackendStandIn()

    /** What the plug-in sent to Dart on its channel, as (method, arguments). */
    private val toDart = mutableListOf<Pair<String, Map<*, *>>>()

    @After
    fun close() = backend.close()

    /** Dart calls "launch"; the SDK's activity is started from the intent the launch sent. */
    private fun launch(token: String = backend.accessToken) =
        launchSdk(backend, token, toDart = { toDart += it.method to it.arguments as Map<*, *> })

    /**
     * Null until a screen with an sns_title view is attached. Most tests wait for it to become
     * non-null before acting.
     */
    private fun shownStep(activity: SNSAppActivity): String? =
        activity.findViewById<TextView>(R.id.sns_title)?.text?.toString()

    /**
     * The newStatus of each onStatusChanged call, in the order sent.
     */
    private fun statuses() = toDart.filter { it.first == "onStatusChanged" }.map { it.second["newStatus"] }

    @Test
    fun launchOpensTheSessionBehindTheDeviceCheckAndShowsTheServersFirstStep() {
        val activity = launch().get()
        // The first step is ready once any title is shown, and its text is the server's first
        // step.
        idleUntil("the first step") { shownStep(activity) != null }
        assertEquals("Welcome", shownStep(activity))
        // The device check ran and passed on this (Robolectric) device.
        assertEquals(false, kotlinx.coroutines.runBlocking { SdkHolder.container!!.sdkInitializer.isDeviceCompromised() })
        // With cached=true this reads the applicant loaded during start, which is on the basic-kyc
        // level.
        assertEquals("basic-kyc", kotlinx.coroutines.runBlocking { SdkHolder.container!!.dynamicRepository.getApplicant(cached = true).levelName })
        // Exactly one status has been sent so far: Ready.
        assertEquals(listOf("Ready"), statuses())
    }

    @Test
    fun aChangeOnTheBackendReachesTheRunningSdkOverItsLiveSocketAndTheApplicantReloads() {
        val activity = launch().get()
        idleUntil("the first step") { shownStep(activity) != null }
        val container = SdkHolder.container!!
        // The level is changed only once the socket is connected, so the reload must come from the
        // socket message.
        idleUntil("the live socket") { container.socketRepository.connectionStateFlow.value == WebSocketRepository.ConnectionState.CONNECTED }
        // An operator moves the applicant to another level: the stand-in says applicantChanged on the socket.
        backend.changeLevel("advanced-kyc")
        // Polls with cached=true, so this passes only after the cached applicant has been
        // replaced.
        idleUntil("the applicant reloaded") {
            kotlinx.coroutines.runBlocking { container.dynamicRepository.getApplicant(cached = true).levelName } == "advanced-kyc"
        }
    }

    @Test
    fun aRefusedTokenEndsInUnauthorizedReportedToTheHost() {
        // The backend refuses this token, so the activity finishes on its own.
        val controller = launch(token = "not-a-token")
        idleUntil("the failure") { controller.get().isFinishing }
        // Status and onComplete are read after destroy. single() fails if onComplete was sent zero
        // times or more than once.
        controller.destroy()
        assertEquals(listOf("Unauthorized"), statuses())
        val complete = toDart.single { it.first == "onComplete" }.second
        assertEquals(false, complete["success"])
        assertEquals("Unauthorized", complete["status"])
    }

    @Test
    fun finishingAStepMovesToTheNextTheServerNamesAndBackReturns() {
        // Three steps given as (name, null) pairs. The second one's title is the text checked
        // below.
        backend.steps = listOf("welcome" to null, "resubmissionOverview" to null, "verificationInProgress" to null)
        val activity = launch().get()
        idleUntil("the first step") { shownStep(activity) == "Welcome" }
        // The primary button finishes the step, and the title changes once the next step is shown.
        activity.findViewById<android.view.View>(R.id.sns_primary_button)!!.performClick()
        idleUntil("the next step") { shownStep(activity) != "Welcome" }
        assertEquals("Some documents need resending", shownStep(activity))
        // The router mapped the server's step to its screen.
        assertEquals(LoadingScreen, activity.appViewModel.screen)
        // Back returns to the previous step, Welcome.
        @Suppress("DEPRECATION") activity.onBackPressed()
        idleUntil("the step before") { shownStep(activity) == "Welcome" }
    }

    /** The texts shown in a view and its children, in order. */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun whereTheConfigAsksForInstructionsTheIntroShowsBeforeTheStepAndItsButtonContinues() {
        // The strings come last: the first screen waits for them, so the intro's keys are localized.
        backend.stringsDelayMs = 700
        // The instructions for APPLICANT_DATA. The title is a string key. The subtitle's <b> tags
        // are shown as plain text ("Have your passport ready"). The blocks are a "do" block with a
        // header and text, then a list with one item.
        backend.instructions["APPLICANT_DATA"] = buildJsonObject {
            put("title", "sns_step_welcome_title")
            put("subtitle", "Have your <b>passport</b> ready")
            put("contentBlocks", buildJsonArray {
                add(buildJsonObject { put("type", "do"); put("header", "Good light"); put("text", "Face a window") })
                add(buildJsonObject { put("type", "listItems"); put("listItems", buildJsonArray { add(buildJsonObject { put("title", "Passport") }) }) })
            })
            put("actionTitle", "Let's go")
            put("disclaimer", "Your data stays with us")
        }
        val activity = launch().get()
        idleUntil("the first step") { shownStep(activity) == "Welcome" }
        // Finishing Welcome opens the intro before the applicant-data step.
        activity.findViewById<android.view.View>(R.id.sns_primary_button)!!.performClick()
        idleUntil("the intro") { activity.findViewById<android.view.View>(R.id.sns_intro_content) != null }
        // The title is a string key, shown as the session's string; the blocks follow in order.
        assertEquals(listOf("Welcome", "Have your passport ready", "Good light", "Face a window", "Passport"),
            texts(activity.findViewById(R.id.sns_intro_content)!!).filter { it.isNotEmpty() })
        // The button shows actionTitle, and the disclaimer view is visible with the configured
        // text.
        val button = activity.findViewById<TextView>(R.id.sns_primary_button)!!
        assertEquals("Let's go", button.text.toString())
        activity.findViewById<TextView>(R.id.sns_instructions_disclaimer)!!.let {
            assertEquals(android.view.View.VISIBLE, it.visibility)
            assertEquals("Your data stays with us", it.text.toString())
        }
        // The intro's button continues to ApplicantDataFragment in the container.
        button.performClick()
        idleUntil("the step") { activity.supportFragmentManager.findFragmentById(R.id.sns_container) is ApplicantDataFragment }
    }

    @Test
    fun theFlowsEndClosesTheActivityAndTellsTheHostWhy() {
        // Steps whose screen is the plain step screen (the document steps have their own).
        backend.steps = listOf("welcome" to null, "resubmissionOverview" to null, "welcome" to null, "resubmissionOverview" to null, "verificationInProgress" to null)
        // The controller is kept so the activity can be destroyed after it finishes.
        val controller = launch()
        val activity = controller.get()
        idleUntil("the first step") { shownStep(activity) == "Welcome" }
        // Five steps: four moves, then the last step's button ends the flow.
        repeat(5) {
            val before = shownStep(activity)
            activity.findViewById<android.view.View>(R.id.sns_primary_button)!!.performClick()
            idleUntil("step ${it + 1}") { shownStep(activity) != before || activity.isFinishing }
        }
        assertTrue(activity.isFinishing)
        controller.destroy()
        // Only Ready and Closed are reported, and the single onComplete says success with status
        // Closed.
        assertEquals(listOf("Ready", "Closed"), statuses())
        assertEquals(mapOf("success" to true, "status" to "Closed"), toDart.single { it.first == "onComplete" }.second)
    }

    @Test
    fun logLinesReachDartAndOnlySdkCrashesAreReportedThenPassedOn() {
        val passedOn = mutableListOf<Throwable>()
        // The previous default handler collects what the SDK's handler passes on.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> passedOn += e }
        // As in a new process: no launch has installed the reporter's handler yet.
        com.ixrevan.sns.internal.core.exception.UncaughtExceptionReporter.INSTANCE.installed = false
        val activity = launch().get()
        val logs = { toDart.filter { it.first == "onLog" }.map { it.second["message"] as String } }
        // A launch log line with the backend's URL reached Dart through onLog.
        assertTrue(logs().any { it.startsWith("Launching the SDK on ${backend.baseUrl}") })
        // The crash handler is installed once the session is open.
        idleUntil("the session") { shownStep(activity) != null }

        fun crash(className: String) = IllegalStateException("boom in $className").apply {
            stackTrace = arrayOf(StackTraceElement(className, "run", "X.kt", 1))
        }
        // Read after the session opens, this is the handler the SDK installed in place of the one
        // set above.
        val handler = Thread.getDefaultUncaughtExceptionHandler()!!
        val sdkCrash = crash("com.ixrevan.sns.internal.Screen")
        val hostCrash = crash("im.qqvu.xiyou.HostScreen")
        handler.uncaughtException(Thread.currentThread(), sdkCrash)
        handler.uncaughtException(Thread.currentThread(), hostCrash)
        // Both crashes reach the previous handler in order, so the SDK's handler passes on every
        // crash, not only its own.
        assertEquals(listOf<Throwable>(sdkCrash, hostCrash), passedOn)
        // Only the SDK's crash went to the session's log upload, with where it happened.
        val reports = backend.events.filter { it["event"]?.toString() == "\"uncaughtException\"" }
        // There is one uncaughtException event. Its location "X.kt:1" comes from the top frame's
        // file and line. The fields are JSON strings, so toString keeps the quotes.
        assertEquals(listOf("\"X.kt:1\""), reports.map { it["location"].toString() })
        assertTrue(reports.single()["message"].toString().contains("boom in com.ixrevan.sns.internal.Screen"))
    }

    @Test
    fun theIdTokenGoesOnlyToSumsubIdPaths() {
        // Port 0 lets the server pick any free port on 127.0.0.1.
        val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 0) }
        try {
            // The stored login carries the id token "id-token".
            val login = LoginStore().apply { loginState.value = LoginData("a@b.c", true, false, "id-token") }
            // Only the OkHttp client is used, so the web-socket URL is never contacted.
            val client = NetworkClient(server.url("/").toString(), "ws://unused/", SdkConfig(), login).okHttpClient
            for (path in listOf("/resources/snsId/sdk/login", "/resources/applicants/-/one")) {
                // One empty response is queued per request, and each response is closed so the
                // client releases the connection.
                server.enqueue(MockResponse())
                client.newCall(Request.Builder().url(server.url(path)).build()).execute().close()
            }
            // takeRequest returns requests in send order. The snsId login path has the
            // X-Sumsub-Id-Token header and the applicants path does not.
            assertEquals("id-token", server.takeRequest().getHeader("X-Sumsub-Id-Token"))
            assertNull(server.takeRequest().getHeader("X-Sumsub-Id-Token"))
        } finally {
            // The server is shut down even when an assertion fails.
            server.shutdown()
        }
    }
}
