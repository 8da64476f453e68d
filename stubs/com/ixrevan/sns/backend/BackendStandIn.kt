// Stand-in for the identity-verification SDK's backend (the product's own server, which can't be
// had): a small working server on okhttp's MockWebServer, bound to 127.0.0.1 on an ephemeral port.
// It keeps one applicant (steps, data, documents, statuses) in memory and answers the endpoints the
// SDK's data layer calls from that state; its live socket tells clients when the applicant changes.
// Codes it "sends" (identifier confirmation, e-sign, eKYC, Sumsub ID login) land in [outbox].
// It is also the liveness (face) server: a WebSocket that starts a session, takes the encrypted
// face fragments and, once it has as many as it asked for, answers GREEN when all hold an aligned
// face, RED otherwise.
package com.ixrevan.sns.backend

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import okhttp3.MultipartReader
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import java.util.Random
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class BackendStandIn(
    /** The token the host app starts the SDK with; only the init call takes it. */
    val accessToken: String = "host-" + UUID.randomUUID(),
) : AutoCloseable {

    /** A document image as uploaded. */
    class Image(val bytes: ByteArray, val idDocSetType: String, val metadata: JsonObject, val action: Boolean, val phrase: String? = null)

    private val server = MockWebServer()
    private val lock = Any()
    private val sessions = mutableSetOf<String>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    private val codes = mutableMapOf<String, String>()
    private var nextId = 1

    // The applicant and its action.
    val applicantId = "applicant-" + UUID.randomUUID().toString().take(8)
    val actionId = "action-" + UUID.randomUUID().toString().take(8)
    @Volatile var levelName = "basic-kyc"
    @Volatile var reviewStatus = "init"
    @Volatile var actionStatus = "init"
    val fields = mutableMapOf("firstName" to "Ada", "lastName" to "Lovelace", "country" to "GBR")
    val actionFields = mutableMapOf<String, String>()
    @Volatile var email: String? = "ada@example.org"
    @Volatile var phone: String? = null
    val confirmedIdentifiers = mutableSetOf<String>()
    /** Document sets the applicant can no longer change (a locked email or phone can't be edited). */
    val lockedDocuments = mutableSetOf<String>()
    /** Seconds before another confirmation code may be asked for. */
    @Volatile var resendDelaySeconds = 60L
    /** idDocSetType to status: "notSubmitted", "uploaded", "completed", "skipped". */
    val documents = linkedMapOf("APPLICANT_DATA" to "notSubmitted", "IDENTITY" to "notSubmitted", "SELFIE" to "notSubmitted")
    val images = mutableMapOf<Int, Image>()
    val agreements = mutableListOf<JsonObject>()
    val submissions = mutableListOf<Pair<String, JsonElement>>()
    /** The document sets that take a bank card as payment method, with the photos of it they ask for ("ONE", "TWO", "SOME"). */
    val bankCards = mutableMapOf<String, String>()
    /** Document sets whose chips the SDK reads over NFC: their nfcMode and uploaded pages with NFC data (see [nfcDocument]). */
    val nfc = mutableMapOf<String, JsonObject>()
    /** E-sign: "PENDING" until the code is confirmed, then "SUBMITTED". */
    @Volatile var esignStatus = "PENDING"
    /** E-sign: applicant fields the server asks to review first (none unless a test sets them). */
    val esignReview = mutableListOf<String>()
    @Volatile var esignAgreementsAccepted = false
    @Volatile var esignResendSec = 60
    /** E-sign: the documents to sign, their agreement ids, and the PDF resource of each (made on init). */
    val esignDocuments = linkedMapOf("contract" to listOf("terms", "privacy"))
    private val esignFiles = mutableMapOf<String, Int>()
    /** Failure reasons the eKYC screens reported (as "eidWrongCan"). */
    val ekycErrors = mutableListOf<String>()
    /**
     * How the eKYC source confirms a check: "code" (a code it sends), "eid" (an ID card read over NFC)
     * or "oauth" (the applicant allows it on the source's page).
     */
    @Volatile var ekycSource = "code"
    /**
     * The eKYC sources by country that the config lists (each an id, the document set it serves as
     * "value", the form "fields" it asks for and its "confirmationType"); none by default.
     */
    @Volatile var ekycSources: JsonObject? = null
    // The eID server: the mobile token it issued per confirmation, the confirmations that failed
    // and the certificate it holds (the eID reader pins it).
    private val eidTokens = mutableMapOf<String, String>()
    private val failedChecks = mutableSetOf<String>()
    val eidCertificatePem = "-----BEGIN CERTIFICATE-----\n" + Base64.getEncoder().encodeToString(UUID.randomUUID().toString().toByteArray()) + "\n-----END CERTIFICATE-----"
    @Volatile var videoIdentStatus = "none"
    /** The applicant's restriction code (e.g. "vpn", "country"), null when not restricted; a reload may lift it when retryable. */
    @Volatile var restriction: String? = null
    @Volatile var restrictionRetryable = true
    /** How long the strings take to answer (a slow network: they come after the applicant and the config). */
    @Volatile var stringsDelayMs = 0L

    // Strings and settings it serves.
    val strings = mutableMapOf(
        "en" to mutableMapOf("sns_general_continue" to "Continue", "sns_step_welcome_title" to "Welcome",
            "sns_step_welcome_prompt" to "Let's verify your identity", "sns_step_resubmissionOverview_title" to "Some documents need resending",
            "sns_step_verificationInProgress_title" to "Verification in progress",
            "sns_alert_lackOfSettingsPermissions" to "Allow changing system settings", "sns_alert_action_ok" to "OK",
            "sns_alert_action_dont_show" to "Don't show again", "sns_alert_action_cancel" to "Cancel",
            "sns_step_APPLICANT_DATA_title" to "Your details", "sns_step_APPLICANT_DATA_prompt" to "Tell us about yourself",
            "sns_data_action_submit" to "Save and continue", "sns_data_error_fieldIsRequired" to "Required",
            "sns_data_error_fieldIsMalformed" to "Not valid",
            "sns_confirmation_contact_email_title" to "Confirm your email", "sns_confirmation_contact_email_subtitle" to "We will send you a code",
            "sns_confirmation_contact_emailLocked_title" to "Confirm your email", "sns_confirmation_contact_emailLocked_subtitle" to "We will send a code to this email",
            "sns_confirmation_contact_emailLocked_footer" to "This email can't be changed",
            "sns_confirmation_contact_email_placeholder" to "Email", "sns_confirmation_contact_email_isNotValid" to "Email is not valid",
            "sns_confirmation_contact_phone_title" to "Confirm your phone", "sns_confirmation_contact_phone_subtitle" to "We will send you a code",
            "sns_confirmation_contact_phoneLocked_title" to "Confirm your phone", "sns_confirmation_contact_phoneLocked_subtitle" to "We will send a code to this phone",
            "sns_confirmation_contact_phoneLocked_footer" to "This phone can't be changed",
            "sns_confirmation_contact_action_send" to "Send code",
            "sns_confirmation_code_email_title" to "Enter the code", "sns_confirmation_code_email_subtitle" to "Sent to {email}",
            "sns_confirmation_code_phone_title" to "Enter the code", "sns_confirmation_code_phone_subtitle" to "Sent to {phone}",
            "sns_confirmation_code_resendCountdown" to "Resend in {time}", "sns_confirmation_code_action_resend" to "Resend code",
            "sns_confirmation_code_isNotValid" to "Code is not valid",
            "sns_confirmation_result_email_success_title" to "Email confirmed", "sns_confirmation_result_email_failure_title" to "Email not confirmed",
            "sns_confirmation_result_phone_success_title" to "Phone confirmed", "sns_confirmation_result_phone_failure_title" to "Phone not confirmed",
            "sns_confirmation_result_action_tryAgain" to "Try again",
            "sns_confirmation_contact_phone_beforeVideoIdent_title" to "Your phone", "sns_confirmation_contact_phone_beforeVideoIdent_subtitle" to "For the video call",
            "sns_confirmation_contact_phone_beforeVideoIdent_action_continue" to "Continue",
            "sns_confirmation_contact_phoneLocked_beforeVideoIdent_title" to "Your phone", "sns_confirmation_contact_phoneLocked_beforeVideoIdent_subtitle" to "For the video call",
            "sns_confirmation_contact_phoneLocked_beforeVideoIdent_action_continue" to "Continue",
            "sns_oops_network_title" to "Something went wrong", "sns_oops_fatal_title" to "Verification stopped",
            "sns_oops_action_retry" to "Try again", "sns_oops_action_goBack" to "Close",
            "sns_esign_provided_data_title" to "Check your data", "sns_esign_provided_data_subtitle" to "It goes into the documents",
            "sns_esign_provided_data_action_continue" to "Confirm data", "sns_esign_lastName_title" to "Last name",
            "sns_esign_agreement_title" to "Electronic signature", "sns_esign_agreement_subtitle" to "Read the terms to the end",
            "sns_esign_agreement_action_continue" to "Agree", "sns_esign_documents_title" to "Documents to sign",
            "sns_esign_documents_subtitle" to "Tick every agreement", "sns_esign_documents_pages" to "Pages {pages}",
            "sns_esign_documents_action_continue" to "Sign",
            "sns_confirmation_code_esign_title" to "Enter the code", "sns_confirmation_code_esign_subtitle" to "We sent a code to confirm your signature",
            "sns_restrictions_action_reload" to "Reload", "sns_restrictions_action_close" to "Close",
            "sns_sumsubid_email_title" to "Reuse your verified ID", "sns_sumsubid_email_hint" to "E-mail",
            "sns_sumsubid_codeSent_title" to "Check your e-mail", "sns_sumsubid_codeSent_subtitle" to "We sent a code to {email}",
            "sns_sumsubid_action_enterCode" to "Enter the code", "sns_sumsubid_code_title" to "Enter the code",
            "sns_sumsubid_code_hint" to "Code", "sns_sumsubid_code_error" to "Wrong code", "sns_sumsubid_action_skip" to "Skip",
            "sns_sumsubid_consent_title" to "Share your verified ID", "sns_sumsubid_action_accept" to "Accept",
            "sns_sumsubid_documents_title" to "Your verified documents", "sns_sumsubid_action_reuse" to "Reuse them",
            "sns_step_IDENTITY_title" to "Identity document",
            "sns_sumsubid_consent_terms" to "<a href=\"terms\">Terms of the profile</a> apply",
            "sns_sumsubid_terms" to "<a href=\"https://pufferfish.example/terms\">The full terms</a> of sharing your verified profile",
            "sns_mrtdscan2_title" to "Scan the chip", "sns_mrtdscan2_body" to "Hold the phone to the document's chip.{animation}",
            "sns_mrtdscan2_action_more" to "How to scan", "sns_mrtdscan_action_start" to "Start scanning", "sns_mrtdscan_action_skip" to "Skip",
            "sns_mrtdscan2_listening_title" to "Ready to scan", "sns_mrtdscan2_listening_subtitle" to "Hold the phone to the chip",
            "sns_mrtdscan2_reader_prompt" to "Reading the chip", "sns_mrtdscan2_reader_inProgress" to "Don't move the phone",
            "sns_mrtdscan2_reader_ending_inProgress" to "Almost done", "sns_mrtdscan_reader_done" to "Chip read",
            "sns_mrtdscan_reader_error" to "The chip could not be read", "sns_mrtdscan_action_retry" to "Try again",
            "sns_mrtdscan2_tips_title" to "Scanning tips", "sns_mrtdscan2_tips_body" to "Take the document out of its cover.{animation}Keep still.",
            "sns_mrtdscan2_tips_action_dismiss" to "Got it", "sns_mrtdscan_alert_aboutToExit" to "Leave without scanning the chip?",
            "sns_alert_action_confirm" to "Leave", "sns_alert_action_dismiss" to "Dismiss", "sns_dialog_nfc_title" to "Turn on NFC",
            "sns_dialog_nfc_message" to "The chip is read over NFC", "sns_dialog_nfc_action_settings" to "Settings",
            "sns_prompt_doubleSide_text" to "Does your document have a second side?", "sns_prompt_doubleSide_action_yes" to "Yes",
            "sns_prompt_doubleSide_action_no" to "No", "sns_preview_selfie_photo_title" to "Your selfie",
            "sns_preview_selfie_video_title" to "Your video selfie", "sns_preview_selfie_action_accept" to "Send",
            "sns_preview_selfie_action_retake" to "Retake", "sns_videoSelfie_phrase" to "I confirm my application, zwölf",
            "sns_exit_survey_title" to "Why are you leaving?", "sns_exit_survey_option_noDocument" to "I don't have my document",
            "sns_exit_survey_option_later" to "I'll do it later", "sns_exit_survey_action_continue" to "Send",
            "sns_exit_survey_action_skip" to "Skip", "sns_exit_survey_thanks" to "Thanks for telling us",
            "sns_support_title" to "Need help?", "sns_support_subtitle" to "Reach our support team",
            "sns_support_applicantId_title" to "Your applicant ID", "sns_support_action_copy" to "Copy",
            "sns_eid_nfcScan_hint_searching" to "Hold the ID card to the phone", "sns_eid_nfcScan_hint_scanning" to "Reading the ID card",
            "sns_ekyc_error_common" to "The ID check failed",
            "sns_confirmation_result_ekyc_failure_title" to "ID check failed", "sns_alert_nfcIsNotSupported" to "This phone cannot read ID cards",
            "sns_eid_pinInfo_text" to "The 6-digit PIN you chose for your ID card",
            "sns_geolocation_intro_title" to "Confirm your address", "sns_geolocation_intro_subtitle_location" to "Share your location to find your address",
            "sns_geolocation_intro_subtitle_divider" to "or", "sns_geolocation_intro_subtitle_document" to "upload a document instead",
            "sns_geolocation_action_allowAccess" to "Allow access", "sns_geolocation_action_allowAccessInTime" to "Try again in {time}",
            "sns_geolocation_action_uploadDocument" to "Upload a document", "sns_geolocation_action_cannotShare" to "I can't share my location",
            "sns_geolocation_vpnWarning_title" to "Turn off your VPN", "sns_geolocation_vpnWarning_subtitle_location" to "Your location looks hidden",
            "sns_geolocation_vpnWarning_action_retry" to "Try again", "sns_geolocation_vpnWarning_action_retryInTime" to "Try again in {time}",
            "sns_geolocation_detection_invalidLocation" to "We could not find your address", "sns_geolocation_form_subtitle" to "Check your address",
            "sns_geolocation_form_action_retry" to "Detect again", "sns_geolocation_form_action_retryInTime" to "Detect again in {time}",
            "sns_geolocation_form_documentFallback_text" to "Wrong address?", "sns_geolocation_form_documentFallback_action_upload" to "Upload a document",
            "sns_data_field_town" to "Town", "sns_data_field_street" to "Street", "sns_data_field_postCode" to "Post code",
            "sns_data_error_fieldIsRequired" to "Required", "sns_alert_lackOfLocationPermissions" to "Allow location access in the settings",
            "sns_ekyc_country_placeholder" to "Country", "sns_ekyc_source_title" to "Source", "sns_ekyc_action_continue" to "Continue",
            "sns_ekyc_source_bureau_name" to "Credit bureau", "sns_ekyc_source_bank_name" to "Your bank", "sns_data_field_firstName" to "First name",
            "sns_poa_upload_title" to "Proof of address", "sns_poa_upload_subtitle" to "Upload a document that shows your address",
            "sns_poa_upload_action_continue" to "Continue", "sns_poa_upload_action_whatElse" to "What else we accept",
            "sns_poa_upload_examples" to "For example", "sns_poa_upload_fileFormats" to "JPG, PNG or PDF",
            "sns_poa_upload_document_action_addFile" to "Add a file", "sns_poa_upload_optionalDocument_action_addFile" to "Add another file",
            "sns_poa_upload_document_label" to "Document", "sns_poa_upload_optionalDocument_label" to "Second document",
            "sns_poa_upload_optionalDocument_suffix" to "(optional)", "sns_general_state_uploading" to "Uploading",
            "sns_general_state_processing" to "Processing", "sns_prompt_documentSource_action_camera" to "Take a photo",
            "sns_prompt_documentSource_action_gallery" to "Choose from gallery", "sns_poa_examples_weAccept_title" to "We accept",
            "sns_poa_examples_weAccept_1_title" to "Utility bill", "sns_poa_examples_weAccept_1_validity" to "Issued in the last 3 months",
            "sns_poa_examples_weAccept_1_text" to "Gas, water or electricity", "sns_poa_examples_weAccept_2_title" to "Bank statement",
            "sns_poa_examples_weDontAccept_title" to "We don't accept", "sns_poa_examples_weDontAccept_1_title" to "Mobile phone bill",
            "sns_poa_examples_action_close" to "Got it",
            "sns_paymentmethods_selector_title" to "Payment method", "sns_paymentmethods_selector_section" to "Choose how you pay",
            "sns_paymentmethods_selector_action_continue" to "Continue", "sns_paymentmethods_method_bankCard_title" to "Bank card",
            "sns_paymentmethods_bankCard_upload_title" to "Your bank card", "sns_paymentmethods_bankCard_upload_action_addPhoto" to "Add a photo",
            "sns_paymentmethods_bankCard_upload_action_addFile" to "Photo of the card",
            "sns_step_SELFIE_title" to "Take a selfie", "sns_step_SELFIE_photoSelfie_brief" to "Look straight into the camera",
            "sns_step_SELFIE_photoSelfie_details" to "Take off your glasses and keep your face in the frame",
            "sns_geolocation_action_continue" to "Confirm address", "sns_eid_serviceInfo_title" to "Service provider"),
        "de" to mutableMapOf("sns_general_continue" to "Weiter", "sns_step_welcome_title" to "Willkommen"),
    )
    /** The client's integration settings (a test adds "exitSurvey" or "supportItems"). */
    val clientSettings = mutableMapOf<String, JsonElement>("clientName" to JsonPrimitive("Pufferfish"), "geoRequired" to JsonPrimitive(true))
    val countryNames = mutableMapOf("GBR" to "United Kingdom", "DEU" to "Germany")
    /** The config's own texts, served with the country names (the restrictions screen's, by restriction code). */
    val configTexts = mutableMapOf(
        "restrictions.vpn.title" to "VPN detected", "restrictions.vpn.subtitle" to "Turn off your VPN and reload",
        "restrictions.country.title" to "Not available in your country", "restrictions.country.subtitle" to "Verification is not offered where you are",
    )
    /** The document types accepted from each country for each document set (the session config's documentsByCountries). */
    val documentsByCountries = mutableMapOf(
        "GBR" to mutableMapOf("IDENTITY" to listOf("PASSPORT", "ID_CARD", "DRIVERS"), "SELFIE" to listOf("SELFIE")),
        "DEU" to mutableMapOf("IDENTITY" to listOf("ID_CARD"), "SELFIE" to listOf("SELFIE")),
    )
    /** The document types' definitions the config sends (country to idDocType to fields such as doubleSided); none by default. */
    var docTypes: JsonObject? = null
    /** Phone numbering by country: its dial code and number masks ('#' a digit). */
    val phoneMasks = mutableMapOf(
        "GBR" to obj("dialCode" to "+44", "masks" to JsonArray(listOf(JsonPrimitive("+## #### ######")))),
        "DEU" to obj("dialCode" to "+49", "masks" to JsonArray(listOf(JsonPrimitive("+## ### ########")))),
    )
    /** The applicant-data form the config describes: its rows (type, spec, …); empty unless a test sets them. */
    val applicantDataFields = mutableListOf<JsonObject>()
    /** Intros the config asks for before steps, by idDocSetType (title, subtitle, contentBlocks, actionTitle, disclaimer). */
    val instructions = mutableMapOf<String, JsonObject>()
    val featureFlags = mutableMapOf<String, JsonObject>(
        "core" to buildJsonObject { put("enabled", false) },
        "dataUpdate" to buildJsonObject { put("enabled", true); put("config", buildJsonObject { put("refreshIntervalSeconds", 60) }) },
    )

    // Server-driven navigation: the steps in order, the current one and the state version.
    /** Questionnaires by id (title and sections, each with its id, title and items); a QUESTIONNAIRE step asks for [questionnaireDefId]. */
    val questionnaires = mutableMapOf<String, JsonObject>("profile" to obj("id" to "profile", "title" to "Your profile"))
    @Volatile var questionnaireDefId = "profile"
    @Volatile var steps = listOf("welcome" to null, "idDocSet" to "APPLICANT_DATA", "idDocSet" to "IDENTITY", "idDocSet" to "SELFIE", "verificationInProgress" to null)
    @Volatile var stepIndex = 0
    @Volatile var version = 1

    /** The idDocSet's videoRequired by idDocSetType ("liveness" makes a selfie step a face step). */
    val videoRequired = mutableMapOf<String, String>()

    /** The idDocSet's captureMode by idDocSetType ("gps" makes a proof-of-residence step the geolocation screen). */
    val captureMode = mutableMapOf<String, String>()

    // The liveness server: the face fragments it asks for, those it got with an aligned face and
    // without one, and the codes its sockets were closed with.
    @Volatile var livenessRequiredFragments = 3
    val livenessFragments = AtomicInteger()
    val livenessUnalignedFragments = AtomicInteger()
    val livenessCloseCodes = CopyOnWriteArrayList<Int>()
    private val timer = Executors.newSingleThreadScheduledExecutor { Thread(it, "liveness-timer").apply { isDaemon = true } }

    /** Codes the server "sent", by recipient (an email, a phone, or an applicant id). */
    val outbox = mutableMapOf<String, String>()

    /** Paths whose next calls fail with 503, counted down per call (the SDK's error handling meets them). */
    val failures = mutableMapOf<String, Int>()

    /** Analytics events accepted, and the requests that carried them. */
    val eventsReceived = AtomicInteger()
    /** The events accepted (analytics, remote log lines, crash reports), oldest first. */
    val events: MutableList<JsonObject> = java.util.Collections.synchronizedList(mutableListOf())
    val trackingRequests = AtomicInteger()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = try {
                synchronized(lock) { route(request) }
            } catch (e: Exception) {
                json(400, error(e.message ?: e.toString()))
            }
        }
        server.start(InetAddress.getByName("127.0.0.1"), 0)
    }

    val baseUrl: String get() = "http://127.0.0.1:${server.port}/"

    val socketUrl: String get() = "ws://127.0.0.1:${server.port}/"

    override fun close() {
        sockets.forEach { it.close(1001, "server stopped") }
        timer.shutdownNow()
        // An answer still being written when a test ends may outlast the server's five-second wait: the port closes anyway.
        runCatching { server.shutdown() }
    }

    /**
     * Makes [idDocSetType] a set whose uploaded page (a passport of [country]) has a chip the SDK
     * reads over NFC with basic access, in [mode] ("required", "optional", "disabled"): the page's
     * mrtdSeed is the MRZ's key part for the document number and the dates (YYMMDD) with their check
     * digits; [fallback] adds the Kinegram reader's data as well. [attempts]: failed reads before the
     * other reader is offered; [maxAttempts]: reads before a required one may be skipped (0: never).
     */
    fun nfcDocument(idDocSetType: String, mode: String, documentNumber: String, birthDate: String, expiryDate: String,
                    country: String = "UTO", attempts: Int = 1, maxAttempts: Int = 0, fallback: Boolean = false) {
        fun checked(value: String) = value + org.jmrtd.lds.icao.MRZInfo.checkDigit(value)
        val config = buildJsonObject {
            put("mrtdSeed", checked(documentNumber.padEnd(9, '<')) + checked(birthDate) + checked(expiryDate))
            put("accessMode", "basic"); put("attempts", attempts); put("maxAttempts", maxAttempts)
            put("instructionType", "ePassportDataPage")
            if (fallback) { put("documentNumber", documentNumber); put("birthDate", birthDate); put("expirationDate", expiryDate); put("emrtdSessionId", "session-1") }
        }
        val page = buildJsonObject { put("idDocType", "PASSPORT"); put("country", country); put("imageId", (nextId++).toString()); put("mrtdConfig", config) }
        nfc[idDocSetType] = buildJsonObject { put("nfcMode", mode); put("documents", JsonArray(listOf(page))) }
        documents[idDocSetType] = "uploaded"
    }

    /** Makes the applicant's level change on the server side, as an operator would. */
    fun changeLevel(name: String) {
        synchronized(lock) { levelName = name }
        applicantChanged()
    }

    private fun route(req: RecordedRequest): MockResponse {
        val url = req.requestUrl!!
        val path = url.encodedPath
        val m = req.method!!
        val token = req.getHeader("X-Access-Token")
        failures[path]?.takeIf { it > 0 }?.let {
            failures[path] = it - 1
            return json(503, error("Service unavailable"))
        }
        if (path == "/resources/sdkIntegrations/msdkInit") {
            if (token != accessToken && token !in sessions) return json(401, error("unknown token"))
            val conf = body(req)
            conf["email"]?.str()?.let { email = it }
            conf["phone"]?.str()?.let { phone = it }
            val session = "session-" + UUID.randomUUID()
            sessions += session
            return json(200, session(session))
        }
        if (path.startsWith("/eid/")) return eidServer(req, path.removePrefix("/eid/"))
        if (path.startsWith("/oauth/")) return oauthPage(path.removePrefix("/oauth/"))
        if (path == "/ws/liveness3d") {
            if (url.queryParameter("token") !in sessions) return json(401, error("unknown token"))
            return MockResponse().withWebSocketUpgrade(LivenessSocket())
        }
        if (path == "/ws/iframe") {
            if (url.queryParameter("token") !in sessions) return json(401, error("unknown token"))
            return MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                // The first message tells the client it is live.
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    sockets += webSocket
                    webSocket.send(obj("type" to "connected", "applicantId" to applicantId).toString())
                }
                override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { sockets -= webSocket; webSocket.close(code, null) }
                override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets -= webSocket }
            })
        }
        if (token !in sessions) return json(401, error("unknown token"))
        if (path.startsWith("/resources/snsId/sdk/")) return sumsubId(req, path.removePrefix("/resources/snsId/sdk/profile/"))
        val seg = path.removePrefix("/resources/").split('/')
        return when {
            path == "/resources/sdkIntegrations/msdkReinit" -> json(200, session(token!!))
            path == "/resources/msdk/i18n" -> json(200, JsonObject((strings[url.queryParameter("lang")] ?: strings.getValue("en")).mapValues { JsonPrimitive(it.value) }))
                .setHeadersDelay(stringsDelayMs, java.util.concurrent.TimeUnit.MILLISECONDS)
            path == "/resources/sdk/applicant/withIdDocsStatus" -> json(200, status(applicantId, reviewStatus))
            path == "/resources/sdk/applicantAction/withIdDocsStatus" -> json(200, status(actionId, actionStatus))
            path == "/resources/sdk/state/restriction" -> restriction?.let { json(200, restrictionJson(it)) } ?: MockResponse().setResponseCode(204)
            path == "/resources/sdkIntegrations/agreements" -> json(200, JsonArray(countryNames.keys.map { obj("country" to it, "text" to "I agree to the processing of my data ($it)") }))
            path == "/resources/sdkIntegrations/-/clientIntegrationSettings" -> json(200, JsonObject(clientSettings))
            path == "/resources/featureFlags/msdk" ->
                json(200, JsonObject(body(req)["flags"]!!.jsonArray.map { it.str()!! }.filter { it in featureFlags }.associateWith { featureFlags.getValue(it) }))
            path == "/resources/sdk/applicant/applicantData" -> applicantData(req, action = false)
            path == "/resources/sdk/applicantAction/applicantData" -> applicantData(req, action = true)
            path.startsWith("/resources/sdk/videoIdent/") -> videoIdent(seg.last())
            path.endsWith("/paymentSource/info") || path.endsWith("questionnaires") || path == "/resources/sdk/applicant/nfc" ||
                path == "/resources/sdk/applicant/proofOfResidence/gps/address" -> {
                submissions += path to body(req)
                json(200, obj("ok" to 1))
            }
            path == "/resources/sdk/applicant/agreement" || (seg[0] == "applicantActions" && seg.getOrNull(2) == "agreements") -> {
                val accepted = body(req)["applicantAgreements"]!!.jsonArray.map {
                    JsonObject(it.jsonObject + ("acceptedAt" to JsonPrimitive(System.currentTimeMillis())))
                }
                agreements += accepted
                json(200, JsonObject(mapOf("agreement" to (accepted.lastOrNull() ?: JsonNull))))
            }
            path.startsWith("/resources/questionnaires/-;id=") -> {
                val id = path.removePrefix("/resources/questionnaires/-;id=").removeSuffix("/one")
                questionnaires[id]?.let { json(200, it) } ?: json(404, error("no questionnaire $id"))
            }
            path == "/resources/sdk/info/gpsLocation" -> gpsLocation(body(req))
            path == "/resources/applicants/info/location/skip" -> { documents["GEOLOCATION"] = "skipped"; json(200, obj("ok" to 1)) }
            path == "/resources/sdk/poaStepSettings/${seg.last()}" && seg.last() == "poa" ->
                json(200, Json.parseToJsonElement("""{"proofOfResidence":{"type":"utilityBill","required":true,"options":["upload","gps"]},"viewComponents":{"address":{"type":"text","required":false}}}"""))
            path == "/resources/sdk/applicantAction/status/pending" -> { actionStatus = "pending"; applicantChanged(); json(200, obj("ok" to 1)) }
            m == "PATCH" && (path == "/resources/applicants" || path == "/resources/applicantActions") -> json(200, obj("ok" to 1))
            path.startsWith("/resources/sdk/applicant/resources") || path.startsWith("/resources/sdk/applicantAction/resources") -> resources(req, seg)
            path == "/resources/tracking/trackEventsComp" -> {
                if (req.getHeader("X-Session-Id").isNullOrBlank()) return json(400, error("no session id"))
                val received = Json.parseToJsonElement(req.body.readUtf8()).jsonArray
                events += received.mapNotNull { it as? JsonObject }
                eventsReceived.addAndGet(received.size)
                trackingRequests.incrementAndGet()
                json(200, obj("ok" to 1))
            }
            path == "/resources/sdk/navigation/state" -> json(200, navigation(url.queryParameter("full") == "true"))
            path == "/resources/sdk/navigation/move" || path == "/resources/sdk/navigation/back" -> {
                // Only a request made from the current version moves the state.
                if (body(req)["version"]?.str() == version.toString()) {
                    stepIndex = if (path.endsWith("move")) minOf(stepIndex + 1, steps.lastIndex) else maxOf(stepIndex - 1, 0)
                    version++
                }
                json(200, navigation(false))
            }
            seg[0] == "applicants" || seg[0] == "applicantActions" -> applicantCalls(req, seg)
            else -> json(404, error("no route $m $path"))
        }
    }

    private fun applicantCalls(req: RecordedRequest, seg: List<String>): MockResponse {
        val id = seg[1]
        val isAction = seg[0] == "applicantActions"
        if (id != (if (isAction) actionId else applicantId)) return json(404, error("unknown ${seg[0]} $id"))
        val rest = seg.drop(2)
        return when {
            rest == listOf("status", "pending") -> { reviewStatus = "pending"; applicantChanged(); json(200, obj("ok" to 1)) }
            rest.getOrNull(0) == "identifierConfirmation" && rest.getOrNull(2) == "request" -> {
                val b = body(req)
                val identifier = b["email"]?.str() ?: b["phone"]?.str() ?: return json(400, error("no identifier"))
                json(200, obj("id" to issueCode(identifier, identifier), "status" to "pending", "codeLength" to 6, "resendDelay" to resendDelaySeconds))
            }
            rest.getOrNull(0) == "identifierConfirmation" && rest.getOrNull(2) == "verify" -> {
                val verificationId = rest[1]
                val identifier = confirmationTargets[verificationId] ?: return json(404, error("unknown confirmation"))
                if (!checkCode(verificationId, req.requestUrl!!.queryParameter("code"))) {
                    return json(200, obj("id" to verificationId, "status" to "wrongCode"))
                }
                confirmedIdentifiers += identifier
                if ('@' in identifier) email = identifier else phone = identifier
                applicantChanged()
                json(200, obj("id" to verificationId, "status" to "confirmed"))
            }
            rest.getOrNull(0) == "ekyc" -> when (rest.getOrNull(1)) {
                "submit" -> {
                    val type = req.requestUrl!!.queryParameter("idDocSetType") ?: return json(400, error("no idDocSetType"))
                    submissions += "ekyc:$type" to body(req)
                    val confirmationId = issueCode(id, "ekyc:$type")
                    if (ekycSource == "eid") {
                        val mobileToken = UUID.randomUUID().toString().also { eidTokens[confirmationId] = it }
                        json(200, obj("status" to "confirmationRequired", "confirmationId" to confirmationId, "mobileToken" to mobileToken,
                            "eidUrl" to baseUrl + "eid/" + confirmationId, "certificatePem" to eidCertificatePem))
                    } else if (ekycSource == "oauth") {
                        json(200, obj("status" to "confirmationRequired", "confirmationId" to confirmationId, "oauthUrl" to baseUrl + "oauth/" + confirmationId))
                    } else {
                        json(200, obj("status" to "confirmationRequired", "confirmationId" to confirmationId, "rules" to obj("maxLength" to 6)))
                    }
                }
                "confirm" -> {
                    val b = body(req)
                    // A device-side failure (as an eID reading) is reported instead of a code.
                    b["error"]?.str()?.let { ekycErrors += it; failedChecks += rest[2]; return json(200, obj("status" to "failed")) }
                    // Without a code the client asks how the check stands; a failure reported before it
                    // completed (a wrong PIN, asked again) does not end it.
                    if (b["code"]?.str() == null) return json(200, obj("status" to when {
                        confirmationTargets[rest[2]]?.let { documents[it.removePrefix("ekyc:")] } == "completed" -> "completed"
                        rest[2] in failedChecks -> "failed"
                        else -> "pending"
                    }))
                    if (!checkCode(rest[2], b["code"]?.str())) return json(400, error("wrong code"))
                    documents[confirmationTargets.getValue(rest[2]).removePrefix("ekyc:")] = "completed"
                    applicantChanged()
                    json(200, obj("status" to "completed"))
                }
                "skip" -> json(200, buildJsonObject { put("skipped", true) })
                else -> json(404, error("no ekyc call"))
            }
            rest.getOrNull(0) == "esign" -> esign(req, rest[1])
            else -> json(404, error("no route ${req.path}"))
        }
    }

    private fun esign(req: RecordedRequest, call: String): MockResponse {
        when (call) {
            "init" -> esignDocuments.keys.forEach { doc ->
                esignFiles.getOrPut(doc) { nextId++.also { images[it] = Image("%PDF-1.4\n% $doc\n%%EOF\n".toByteArray(), "ESIGN", JsonObject(emptyMap()), false) } }
            }
            "request" -> { esignAgreementsAccepted = true; issueCode(applicantId, "esign") }
            "confirm" -> {
                val b = body(req)
                // Every agreement of every document must be ticked, and the code must be the last one sent.
                val ticked = b["agreements"]?.jsonArray.orEmpty().flatMap { doc ->
                    doc.jsonObject["agreements"]!!.jsonArray.filter { it.jsonObject["checked"]?.jsonPrimitive?.booleanOrNull == true }
                        .map { doc.jsonObject["documentId"]!!.str() + "/" + it.jsonObject["id"]!!.str() }
                }.toSet()
                if (esignDocuments.any { (doc, ids) -> ids.any { "$doc/$it" !in ticked } }) return json(400, error("agreements not accepted"))
                if (!checkCode(lastEsignCode, b["otp"]?.jsonObject?.get("code")?.str())) return json(400, error("wrong code"))
                submissions += "esign" to b
                esignStatus = "SUBMITTED"
                documents["ESIGN"] = "completed"
                applicantChanged()
            }
            "provideData" -> {
                body(req)["data"]?.jsonObject?.forEach { (k, v) -> fields[k] = v.str()!! }
                esignReview.clear()
            }
            else -> return json(404, error("no e-sign call"))
        }
        return json(200, esignState(confirmed = call == "confirm"))
    }

    private fun esignState(confirmed: Boolean) = buildJsonObject {
        put("id", "esign-$applicantId")
        put("status", esignStatus)
        put("data", buildJsonObject {
            if (esignReview.isNotEmpty()) put("applicantDataBlock", buildJsonObject {
                put("applicantData", buildJsonObject {
                    put("fields", JsonArray(esignReview.map { obj("name" to it, "value" to fields[it]) }))
                })
            })
            put("agreements", buildJsonObject {
                put("accepted", esignAgreementsAccepted)
                put("items", JsonArray(listOf(obj("id" to "esign-terms", "text" to "I agree to sign these documents electronically."))))
            })
            put("otp", buildJsonObject { put("resendTimeoutSec", esignResendSec); put("confirmed", confirmed) })
        })
        put("documents", JsonArray(esignDocuments.map { (doc, ids) ->
            buildJsonObject {
                put("id", doc)
                put("name", "$doc.pdf")
                esignFiles[doc]?.let { put("fileId", it) }
                put("agreements", JsonArray(ids.map { obj("id" to it, "text" to "I have read the $it section") }))
            }
        }))
    }

    private fun videoIdent(call: String): MockResponse = when (call) {
        "availableLanguages" -> json(200, buildJsonObject { put("languages", JsonArray(listOf(JsonPrimitive("en"), JsonPrimitive("de")))) })
        "apply" -> { videoIdentStatus = "applied"; json(200, obj("status" to videoIdentStatus, "language" to "en")) }
        "confirm" -> if (videoIdentStatus == "applied") { videoIdentStatus = "confirmed"; json(200, obj("ok" to 1)) } else json(409, error("not applied"))
        else -> json(404, error("no video ident call"))
    }

    private fun applicantData(req: RecordedRequest, action: Boolean): MockResponse {
        val target = if (action) actionFields else fields
        if (req.method == "PUT") {
            val b = body(req)
            b["fields"]?.jsonObject?.forEach { (k, v) -> target[k] = v.str()!! }
            b["email"]?.str()?.let { email = it }
            b["phone"]?.str()?.let { phone = it }
            if (!action) documents["APPLICANT_DATA"] = "completed"
            applicantChanged()
            return json(200, obj("ok" to 1))
        }
        return json(200, buildJsonObject {
            put("id", if (action) actionId else applicantId)
            put("fields", JsonObject(target.mapValues { JsonPrimitive(it.value) }))
            email?.let { put("email", it) }
            phone?.let { put("phone", it) }
        })
    }

    private fun resources(req: RecordedRequest, seg: List<String>): MockResponse {
        val action = seg[1] == "applicantAction"
        val imageId = seg.getOrNull(3)?.toIntOrNull()
        return when {
            req.method == "POST" && imageId == null -> {
                val type = req.requestUrl!!.queryParameter("idDocSetType") ?: return json(400, error("no idDocSetType"))
                val boundary = req.getHeader("Content-Type")!!.substringAfter("boundary=")
                var bytes: ByteArray? = null
                var meta = JsonObject(emptyMap())
                MultipartReader(req.body, boundary).use { reader ->
                    while (true) {
                        val part = reader.nextPart() ?: break
                        val name = part.headers["Content-Disposition"]!!.substringAfter("name=\"").substringBefore('"')
                        if (name == "metadata") meta = Json.parseToJsonElement(part.body.readUtf8()).jsonObject else bytes = part.body.readByteArray()
                    }
                }
                val id = nextId++
                // A video selfie's phrase comes in a header, as Base64 of its UTF-8 bytes.
                val phrase = req.getHeader("X-Video-Selfie-Phrase")?.let { String(java.util.Base64.getDecoder().decode(it)) }
                images[id] = Image(bytes ?: return json(400, error("no image")), type, meta, action, phrase)
                documents[type] = "uploaded"
                applicantChanged()
                json(200, buildJsonObject {
                    put("imageId", id); put("idDocSetType", type); if (action) put("actionId", actionId)
                    // A set whose chip is read over NFC answers with its NFC data.
                    nfc[type]?.let { put("mrtdConfig", it["documents"]!!.jsonArray[0].jsonObject["mrtdConfig"]!!) }
                })
            }
            imageId == null || images[imageId]?.action != action -> json(404, error("no image $imageId"))
            req.method == "GET" -> MockResponse().setHeader("Content-Type", "image/jpeg").setBody(Buffer().write(images.getValue(imageId).bytes))
            req.method == "DELETE" -> {
                val image = images.remove(imageId)!!
                if (images.values.none { it.idDocSetType == image.idDocSetType }) documents[image.idDocSetType] = "notSubmitted"
                applicantChanged()
                MockResponse().setResponseCode(200)
            }
            else -> json(405, error("method not allowed"))
        }
    }

    /** The location fixes received (decrypted), and the address the GPS lookup answers with. */
    val gpsFixes = mutableListOf<JsonObject>()
    var gpsAddress = mapOf("town" to "London", "street" to "Baker Street", "buildingNumber" to "221B", "postCode" to "NW1 6XE")

    // The fix comes AES-GCM encrypted (nonce first) under the last 16 characters of the applicant id.
    private fun gpsLocation(b: JsonObject): MockResponse {
        val sealed = java.util.Base64.getDecoder().decode(b["data"]?.str() ?: return json(400, error("no data")))
        val cipher = javax.crypto.Cipher.getInstance("AES/GCM/NoPadding")
        cipher.init(javax.crypto.Cipher.DECRYPT_MODE, javax.crypto.spec.SecretKeySpec(applicantId.takeLast(16).toByteArray(), "AES"),
            javax.crypto.spec.GCMParameterSpec(128, sealed, 0, 12))
        val fix = runCatching { Json.parseToJsonElement(String(cipher.doFinal(sealed, 12, sealed.size - 12))).jsonObject }
            .getOrElse { return json(400, error("undecryptable location")) }
        gpsFixes += fix
        val violations = buildList {
            if ((fix["accuracy"]?.jsonPrimitive?.doubleOrNull ?: 0.0) > 1000) add("lowAccuracy")
        }
        documents["GEOLOCATION"] = if (violations.isEmpty()) "completed" else "rejected"
        return json(200, buildJsonObject {
            put("violations", JsonArray(violations.map { JsonPrimitive(it) }))
            put("address", buildJsonObject { put("country", fields["country"]); gpsAddress.forEach { (k, v) -> put(k, v) } })
            put("timeToResendInSec", if (violations.isEmpty()) 0 else 30)
        })
    }

    // Sumsub ID: login ids to their email, and the ID tokens issued to the email they logged in.
    private val idLogins = mutableMapOf<String, String>()
    private val idTokens = mutableMapOf<String, String>()
    /** Emails that have a Sumsub ID profile with verified documents, and those documents (idDocSetTypes). */
    val verifiedProfiles = mutableMapOf("ada@example.org" to listOf("IDENTITY"))

    private fun sumsubId(req: RecordedRequest, call: String): MockResponse = when (call) {
        "auth" -> {
            val email = body(req)["email"]!!.str()!!
            val id = issueCode(email, "snsId:$email")
            idLogins[id] = email
            json(200, obj("id" to id))
        }
        "auth/confirm" -> {
            val b = body(req)
            val id = b["id"]!!.str()!!
            val email = idLogins[id] ?: return json(404, error("unknown login"))
            if (!checkCode(id, b["code"]?.str())) json(200, obj("status" to "notVerified"))
            else {
                val idToken = "sid-" + UUID.randomUUID()
                idTokens[idToken] = email
                json(200, buildJsonObject {
                    put("status", "verified")
                    put("detail", buildJsonObject { put("verified", email in verifiedProfiles) })
                    put("token", idToken)
                })
            }
        }
        else -> if (req.getHeader("X-Sumsub-Id-Token") !in idTokens) json(401, error("unknown ID token")) else when (call) {
            "reuse/preview" -> json(200, buildJsonObject { put("documents", JsonArray(profileDocuments(req).map { JsonPrimitive(it) })) })
            "reuse" -> {
                // The profile's documents that were asked for complete the applicant's sets.
                body(req)["documents"]!!.jsonArray.map { it.str()!! }.filter { it in profileDocuments(req) }.forEach { documents[it] = "completed" }
                applicantChanged()
                json(200, obj("ok" to 1))
            }
            "agreement/accept" -> json(200, obj("ok" to 1))
            "oauthCode" -> json(200, obj("code" to UUID.randomUUID().toString(), "state" to applicantId)).addHeader("Set-Cookie", "snsid=${UUID.randomUUID()}; Path=/")
            else -> json(404, error("no Sumsub ID call $call"))
        }
    }

    private fun profileDocuments(req: RecordedRequest) = verifiedProfiles[idTokens[req.getHeader("X-Sumsub-Id-Token")]].orEmpty()

    // Issued codes: confirmation id to code and to what it confirms.
    private val confirmationTargets = mutableMapOf<String, String>()
    private var lastEsignCode = ""

    /** Sends a fresh 6-digit code to [recipient] and returns the id of its confirmation. */
    private fun issueCode(recipient: String, target: String): String {
        val id = "conf-${nextId++}"
        val code = (100000 + (Math.random() * 900000).toInt()).toString()
        codes[id] = code
        confirmationTargets[id] = target
        outbox[recipient] = code
        if (target == "esign") lastEsignCode = id
        return id
    }

    /**
     * The eID server of an eKYC check: it takes the card the reader proved when the mobile token is
     * the one it issued, completes the check and answers with its certificate's fingerprint.
     */
    private fun eidServer(req: RecordedRequest, confirmationId: String): MockResponse {
        val b = body(req)
        if (b["token"]?.str() == null || eidTokens[confirmationId] != b["token"]?.str()) return json(401, error("unknown token"))
        documents[confirmationTargets.getValue(confirmationId).removePrefix("ekyc:")] = "completed"
        applicantChanged()
        val fingerprint = MessageDigest.getInstance("SHA-256").digest(eidCertificatePem.trim().toByteArray()).joinToString("") { "%02x".format(it) }
        return json(200, obj("documentNumber" to b["documentNumber"]?.str())).setHeader("X-Pin-Fingerprint", fingerprint)
    }

    /**
     * The eKYC source's page: it asks the applicant to allow the check; allowing completes it and
     * sends the browser back to the app ([OAUTH_RETURN]).
     */
    private fun oauthPage(page: String): MockResponse {
        val confirmationId = page.removeSuffix("/allow")
        val target = confirmationTargets[confirmationId] ?: return json(404, error("unknown check"))
        if (page.endsWith("/allow")) {
            documents[target.removePrefix("ekyc:")] = "completed"
            applicantChanged()
            return MockResponse().setResponseCode(302).setHeader("Location", "$OAUTH_RETURN?check=$confirmationId")
        }
        return MockResponse().setHeader("Content-Type", "text/html")
            .setBody("<html><body><p>Share your data with the verification?</p><a href=\"/oauth/$confirmationId/allow\">Allow</a></body></html>")
    }

    /** A right code is used up; a wrong one is refused and the code stays valid. */
    private fun checkCode(id: String, code: String?): Boolean =
        (code != null && codes[id] == code).also { if (it) codes.remove(id) }

    private fun applicantChanged() {
        val message = obj("type" to "applicantChanged", "applicantId" to applicantId, "reviewStatus" to reviewStatus).toString()
        sockets.forEach { it.send(message) }
    }

    private fun session(token: String) = buildJsonObject {
        put("token", token)
        put("applicantId", applicantId)
        put("levelName", levelName)
        put("actionId", actionId)
        put("countries", JsonArray(countryNames.keys.map { JsonPrimitive(it) }))
        put("countryNames", JsonObject((countryNames + configTexts).mapValues { JsonPrimitive(it.value) }))
        put("instructions", JsonObject(instructions))
        put("documentsByCountries", JsonObject(documentsByCountries.mapValues { (_, sets) ->
            JsonObject(sets.mapValues { (_, types) -> JsonArray(types.map { JsonPrimitive(it) }) })
        }))
        put("applicantDataFields", JsonArray(applicantDataFields))
        put("phoneMasks", JsonObject(phoneMasks))
        ekycSources?.let { put("ekycSources", it) }
        docTypes?.let { put("docTypes", it) }
        // The Kinegram reader's server; the connector's stand-in reads the chip itself.
        put("nfcSettings", buildJsonObject { put("clientUrl", baseUrl + "kinegram"); put("clientId", "pufferfish") })
    }

    private fun status(id: String, review: String) = buildJsonObject {
        put("id", id)
        put("levelName", levelName)
        put("reviewStatus", review)
        // The level's document sets: those of the steps, and those with a status.
        put("documents", JsonObject((steps.mapNotNull { it.second }.associateWith { "notSubmitted" } + documents).mapValues { JsonPrimitive(it.value) }))
        email?.let { put("email", it) }
        phone?.let { put("phone", it) }
        put("lockedDocuments", JsonArray(lockedDocuments.map { JsonPrimitive(it) }))
        put("nfc", JsonObject(nfc))
        put("paymentMethods", JsonObject(bankCards.mapValues { obj("methods" to obj("bankCard" to obj("enabled" to true, "settings" to obj("photos" to it.value)))) }))
        // The identity types each set accepts, in any country.
        val types = documentsByCountries.values.flatMap { it.entries }.groupBy({ it.key }, { it.value }).mapValues { (_, v) -> v.flatten().distinct() }
        put("idDocTypes", JsonObject(types.mapValues { (_, v) -> JsonArray(v.map { JsonPrimitive(it) }) }))
    }

    private fun navigation(full: Boolean) = buildJsonObject {
        val (type, idDocSetType) = steps[stepIndex]
        put("navigation", buildJsonObject {
            put("canGoBack", stepIndex > 0)
            put("canGoForward", stepIndex < steps.lastIndex)
            put("canSkip", false)
        })
        if (full) put("params", buildJsonObject { put("passiveLiveness", true) })
        put("step", buildJsonObject {
            put("stepType", type)
            idDocSetType?.let { put("idDocSetType", it) }
            if (idDocSetType?.contains("QUESTIONNAIRE") == true) put("idDocSet", obj("questionnaireDefId" to questionnaireDefId))
            videoRequired[idDocSetType]?.let { put("idDocSet", obj("videoRequired" to it)) }
            captureMode[idDocSetType]?.let { put("idDocSet", obj("captureMode" to it)) }
            restriction?.let { put("restriction", restrictionJson(it)) }
        })
        put("version", version.toString())
        put("applicantReview", obj("levelName" to levelName))
    }

    private fun restrictionJson(code: String) = obj("status" to "blocked", "reason" to code, "retryable" to restrictionRetryable)

    private fun body(req: RecordedRequest): JsonObject =
        req.body.readUtf8().takeIf { it.isNotBlank() }?.let { Json.parseToJsonElement(it).jsonObject } ?: JsonObject(emptyMap())

    private fun JsonElement.str(): String? = (this as? JsonPrimitive)?.takeIf { it !is JsonNull }?.content

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject(pairs.associate { (k, v) ->
        k to when (v) {
            null -> JsonNull
            is JsonElement -> v
            is Number -> JsonPrimitive(v)
            is Boolean -> JsonPrimitive(v)
            else -> JsonPrimitive(v.toString())
        }
    })

    private fun error(message: String) = obj("description" to message)

    /**
     * One liveness session. It starts it with a random 8-byte nonce as the session key and, a
     * moment later (once the client took the start), reports its progress. A fragment is Base64 of
     * the 12-byte IV and the AES-GCM text under the first 16 bytes of SHA-256(nonce); inside, the
     * properties and the image, each behind its 4-byte length and XORed with the key's first byte
     * and a stream seeded by the key's first 8 bytes. A fragment whose model is "OK" holds an
     * aligned face; the others (debug frames) don't.
     */
    private inner class LivenessSocket : WebSocketListener() {
        private val nonce = ByteArray(8).also { SecureRandom().nextBytes(it) }
        private val key = MessageDigest.getInstance("SHA-256").digest(nonce)
        private var received = 0
        private var aligned = 0

        override fun onOpen(webSocket: WebSocket, response: Response) {
            val session = obj("requiredFragments" to livenessRequiredFragments, "sessionKey" to Base64.getEncoder().encodeToString(nonce), "hideEyes" to false)
            webSocket.send(obj("type" to "onStarted", "session" to session).toString())
            timer.schedule({ webSocket.send(obj("type" to "onProgress", "session" to obj("answer" to "IGNORED")).toString()) }, 300, TimeUnit.MILLISECONDS)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            val message = Json.parseToJsonElement(text).jsonObject
            if (message["type"]?.str() != "livenessFragment") return
            val properties = fragmentProperties(message["data"]!!.jsonObject["payload"]!!.str()!!) ?: return
            if (properties["livenessModel"]?.jsonObject?.get("id")?.str() == "OK") { aligned++; livenessFragments.incrementAndGet() }
            else livenessUnalignedFragments.incrementAndGet()
            if (++received == livenessRequiredFragments) {
                val answer = if (aligned == livenessRequiredFragments) "GREEN" else "RED"
                webSocket.send(obj("type" to "completed", "session" to obj("answer" to answer)).toString())
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            livenessCloseCodes += code
            webSocket.close(code, null)
        }

        /** The fragment's properties, or null when it does not decrypt or holds no image. */
        private fun fragmentProperties(payload: String): JsonObject? = runCatching {
            val bytes = Base64.getDecoder().decode(payload)
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, 0, 16, "AES"), GCMParameterSpec(128, bytes, 0, 12))
            val framed = ByteBuffer.wrap(cipher.doFinal(bytes, 12, bytes.size - 12))
            val properties = ByteArray(framed.int).also { framed.get(it) }
            val image = ByteArray(framed.int).also { framed.get(it) }
            require(image.isNotEmpty())
            Json.parseToJsonElement(String(unmask(properties), Charsets.UTF_8)).jsonObject
        }.getOrNull()

        private fun unmask(data: ByteArray): ByteArray {
            val stream = ByteArray(data.size).also { Random(ByteBuffer.wrap(key).long).nextBytes(it) }
            return ByteArray(data.size) { (data[it].toInt() xor stream[it].toInt() xor key[0].toInt()).toByte() }
        }
    }

    private fun json(code: Int, body: JsonElement) =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body.toString())

    companion object {
        /** Where the source's page sends the browser once the check is allowed. */
        const val OAUTH_RETURN = "sns-ekyc://done"

        /** Runs the stand-in until the process is stopped, printing its URLs and the host token. */
        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = BackendStandIn()
            println("base URL:   ${standIn.baseUrl}\nsocket URL: ${standIn.socketUrl}\naccess token: ${standIn.accessToken}")
            Thread.currentThread().join()
        }
    }
}
