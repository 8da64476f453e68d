/*
 * Runs the repositories of an SdkDataLayer (session, dynamic data, socket, applicant, action)
 * against its backend. It checks both what the calls return and what the backend recorded:
 * document states, images, agreements, submissions and the codes it sends to an outbox. JUnit
 * makes a new instance per test, so each test gets a fresh SdkDataLayer, closed in tearDown.
 * Failures are asserted as HTTP status codes through httpCode.
 */
package com.ixrevan.sns.internal.features.data

import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.MRTDError
import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModel
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataForm
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataModel
import com.ixrevan.sns.internal.features.data.model.common.remote.NfcData
import com.ixrevan.sns.internal.features.data.model.common.remote.PaymentSourceInfo
import com.ixrevan.sns.internal.features.data.model.common.remote.ProofOfResidenceGpsAddress
import com.ixrevan.sns.internal.features.data.model.common.ApplicantModel
import com.ixrevan.sns.internal.features.data.model.esign.AgreementItem
import com.ixrevan.sns.internal.features.data.model.esign.DocumentAgreements
import com.ixrevan.sns.internal.features.data.model.esign.ESignModel
import com.ixrevan.sns.internal.features.data.model.esign.ESignSubmissionResponse
import com.ixrevan.sns.internal.features.data.model.esign.EsignOtpCode
import com.ixrevan.sns.internal.features.data.model.esign.EsignConfirmRequest
import com.ixrevan.sns.internal.features.data.model.esign.EsignProvideDataRequest
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantPreviewUrlMapper
import com.ixrevan.sns.internal.features.data.repository.dynamic.DataUpdateSettings
import com.ixrevan.sns.internal.features.data.repository.socket.WebSocketRepository.ConnectionState
import com.ixrevan.sns.internal.features.data.utils.FileHelper
import com.ixrevan.sns.internal.ff.FeatureFlags
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import java.io.File

/** The data layer's jobs through the repositories, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class DataJobsTest {

    private val sdk = SdkDataLayer()
    private val backend = sdk.backend

    @After
    fun tearDown() = sdk.close()

    /**
     * Runs the call to completion and returns the status of an HttpException it throws; a
     * successful call or any other exception gives null.
     */
    private fun httpCode(block: suspend () -> Any?): Int? =
        (runCatching { runBlocking { block() } }.exceptionOrNull() as? HttpException)?.code()

    @Test
    fun sessionOpensAndTheDynamicDataLoadsAndRefreshesOnSocketMessages() = runBlocking {
        assertEquals(backend.applicantId, sdk.session.applicantId)
        // The configured token is not the backend's access token, while reinitSession hands back
        // the session's current token.
        assertNotEquals(backend.accessToken, sdk.sdkConfig.token)
        assertEquals(sdk.session.token, sdk.common.reinitSession().token)

        // The locale is set before the refreshes, so the strings arrive in German, as "Weiter"
        // shows.
        SdkHolder.localeKey = "de_DE"
        sdk.dynamic.refreshAll()
        sdk.dynamic.refreshStrings()
        assertEquals("Weiter", sdk.dynamic.getString("sns_general_continue"))
        // The host's strings override the server's.
        assertEquals("Eigener Text", sdk.dynamic.getString("sns_custom"))
        assertEquals(listOf("GBR", "DEU"), sdk.dynamic.currentConfig()!!.countries)
        // After refreshAll, the data-update feature is on with a 60-second refresh interval.
        assertTrue(FeatureFlags.dataUpdate.isEnabled())
        assertEquals(60L, DataUpdateSettings.settings.config().refreshIntervalSeconds)
        assertEquals("basic-kyc", sdk.dynamic.getApplicant(cached = true).levelName)

        // A change on the backend reaches the cache through the socket.
        val listener = launch(Dispatchers.IO) { sdk.socket.subscribe("test").collect {} }
        // Waits for the socket to connect before changing the level, so the change is pushed over
        // an open connection; each wait fails after five seconds.
        withTimeout(5_000) { sdk.socket.connectionStateFlow.first { it == ConnectionState.CONNECTED } }
        backend.changeLevel("advanced-kyc")
        // filterNotNull skips an empty state, and the first snapshot with the new level shows the
        // cache was refreshed.
        val snapshot = withTimeout(5_000) {
            sdk.dynamic.dataFlow.filterNotNull().first { it.applicant.data()?.levelName == "advanced-kyc" }
        }
        assertTrue(snapshot.visible)

        // A token the backend doesn't know is refused.
        sdk.sdkConfig.token = "forged"
        assertEquals(401, httpCode { sdk.common.reinitSession() })

        // The backend closing the socket normally ends the connection.
        @Suppress("UNCHECKED_CAST")
        (backend.javaClass.getDeclaredField("sockets").apply { isAccessible = true }.get(backend) as List<okhttp3.WebSocket>).forEach { it.close(1000, null) }
        withTimeout(5_000) { sdk.socket.connectionStateFlow.first { it == ConnectionState.DISCONNECTED } }
        // runBlocking waits for its children, so the collecting job must be cancelled for the test
        // to end.
        listener.cancel()
    }

    @Test
    fun applicantDataIsReadAndUpdatedForTheApplicantAndTheAction() = runBlocking {
        assertEquals("Ada", sdk.applicant.getApplicant().fields["firstName"])
        // Saving the applicant's form updates its data and marks the APPLICANT_DATA document
        // completed on the backend.
        sdk.applicant.submitApplicantDataForm(ApplicantDataForm(fields = mapOf("firstName" to "Augusta"))).getOrThrow()
        assertEquals("Augusta", sdk.applicant.data().getOrThrow().fields["firstName"])
        assertEquals("completed", backend.documents["APPLICANT_DATA"])

        // The action keeps its own data: its fields hold only purpose, loadApplicant returns the
        // action id, and the applicant's first name is unchanged.
        sdk.action.submitApplicantDataForm(ApplicantDataForm(fields = mapOf("purpose" to "withdrawal"))).getOrThrow()
        assertEquals(mapOf("purpose" to "withdrawal"), sdk.action.data().getOrThrow().fields)
        assertEquals(backend.actionId, sdk.action.loadApplicant().id)
        assertEquals("Augusta", sdk.applicant.getApplicant().fields["firstName"])
    }

    @Test
    fun documentImageUploadsWithProgressAndIsPreviewedAndDeleted() = runBlocking {
        // 500,000 bytes cycling through all 256 byte values as toByte wraps the index, so the
        // content can be compared byte for byte after the round trip.
        val file = File.createTempFile("passport", ".jpg").apply { writeBytes(ByteArray(500_000) { it.toByte() }) }
        val reported = mutableListOf<Int>()
        var finished = false
        val listener = object : FileHelper {
            override fun onUploadProgress(progress: Int) { reported += progress }
            override fun onUploadFinished() { finished = true }
        }
        val id = sdk.applicant.uploadDocument(backend.applicantId, file, "IDENTITY", IdentitySide.Front, mapOf("country" to "GBR"), DocumentType("PASSPORT"), listener)
        assertTrue(finished)
        // Progress is reported at least once, never decreases and stays below 100; completion is
        // signalled by onUploadFinished.
        assertTrue(reported.isNotEmpty() && reported == reported.sorted() && reported.last() < 100)
        // IdentitySide.Front is stored in the image metadata as idDocSubType FRONT_SIDE.
        assertEquals(JsonPrimitive("FRONT_SIDE"), backend.images.getValue(id).metadata["idDocSubType"])
        assertEquals("uploaded", backend.documents["IDENTITY"])

        // The preview URL is relative to the base URL, as the image loader resolves it.
        val url = sdk.network.retrofit.baseUrl().resolve(ApplicantPreviewUrlMapper.toPreviewUrl(id.toString()))!!
        sdk.network.okHttpClient.newCall(Request.Builder().url(url).build()).execute().use {
            assertArrayEquals(file.readBytes(), it.body!!.bytes())
        }
        // retryLoad fetches the same bytes through the repository.
        assertArrayEquals(file.readBytes(), sdk.applicant.retryLoad(id))

        // index(id) removes the image: the document drops back to notSubmitted, and loading it
        // again gives 404.
        sdk.applicant.index(id)
        assertEquals("notSubmitted", backend.documents["IDENTITY"])
        assertEquals(404, httpCode { sdk.applicant.retryLoad(id) })
    }

    @Test
    fun identifierConfirmationCodeIsIssuedAndVerifiedAndAWrongCodeIsRefused() = runBlocking {
        val request = sdk.applicant.submitApplicantData(ApplicantDataModel(email = "augusta@example.org"))
        val code = backend.outbox.getValue("augusta@example.org")
        // Any code other than the sent one is wrong; if the sent one is "123456", "654321" is used
        // instead, so the two always differ.
        assertEquals("wrongCode", sdk.applicant.confirmIdentifier(request.id, if (code == "123456") "654321" else "123456").status)
        assertEquals("confirmed", sdk.applicant.confirmIdentifier(request.id, code).status)
        assertEquals("augusta@example.org", sdk.applicant.getApplicant().email)

        // A phone confirmed through the action still lands on the applicant.
        val phone = sdk.action.submitApplicantData(ApplicantDataModel(phone = "+441234567"))
        assertEquals("confirmed", sdk.action.confirmIdentifier(phone.id, backend.outbox.getValue("+441234567")).status)
        assertEquals("+441234567", sdk.applicant.getApplicant().phone)
    }

    @Test
    fun stepCallsReachTheBackend() = runBlocking {
        val repo = sdk.applicant
        val id = backend.applicantId
        assertNotNull(repo.ids(listOf(AgreementModel("privacy"))).agreement!!.acceptedAt)
        sdk.action.ids(listOf(AgreementModel("terms")))
        // Agreements from the applicant and the action are recorded in call order.
        assertEquals(listOf("privacy", "terms"), backend.agreements.map { (it["name"] as JsonPrimitive).content })

        repo.submitApplicantModel(ApplicantModel(listOf(buildJsonObject { put("id", JsonPrimitive("profile")) })))
        assertEquals("Your profile", repo.questionnaire("profile").title)
        repo.submitNfc(NfcData(error = MRTDError.UserCanceled.value))
        sdk.action.submitPaymentSource(PaymentSourceInfo("bankCard", mapOf("last4" to "4242")))
        repo.updatePoaAddress(ProofOfResidenceGpsAddress(51.5, -0.1, mapOf("city" to "London")))
        // One submission path per call, in order: the questionnaire, NFC, the payment source on
        // the action and the proof-of-residence address.
        assertEquals(
            listOf("/resources/sdk/questionnaires", "/resources/sdk/applicant/nfc", "/resources/sdk/applicantAction/paymentSource/info",
                "/resources/sdk/applicant/proofOfResidence/gps/address"),
            backend.submissions.map { it.first })

        // The fix goes encrypted under the applicant id.
        val fix = com.ixrevan.sns.internal.features.domain.geo.LocationEncoder(kotlinx.serialization.json.Json)
            .encodeLocation(backend.applicantId, com.ixrevan.sns.internal.features.data.model.geo.Location2(51.5, -0.1, 5000f, true))
        // A fix with an accuracy of 5000 comes back with a lowAccuracy violation and the resolved
        // country.
        val location = repo.checkLocation(fix.bytes.toRequestBody("application/json".toMediaType()))
        assertEquals(listOf("lowAccuracy"), location.violations)
        assertEquals("GBR", location.address["country"])
        // skipLocation marks the GEOLOCATION document skipped.
        repo.skipLocation()
        assertEquals("skipped", backend.documents["GEOLOCATION"])

        assertEquals(ESignSubmissionResponse.Status.PENDING, repo.getApplicantInfo(id).status)
        assertEquals(true, repo.submitESign(ESignModel()).data?.agreements?.accepted)
        // The confirmation carries the code sent for the applicant id and accepts every agreement
        // of every e-sign document the backend lists.
        val signed = EsignConfirmRequest(EsignOtpCode(backend.outbox.getValue(id)),
            backend.esignDocuments.map { (doc, ids) -> DocumentAgreements(doc, ids.map { AgreementItem(it, true) }) })
        assertEquals(ESignSubmissionResponse.Status.SUBMITTED, repo.esign(signed).status)
        // Data provided in the e-sign state lands in the backend's fields.
        repo.esignState(EsignProvideDataRequest(mapOf("lastName" to "King")))
        assertEquals("King", backend.fields["lastName"])

        // The E_KYC session's confirmationId and the code sent for the applicant complete the
        // E_KYC document.
        val ekyc = repo.createSession(id, "E_KYC")
        assertEquals("completed", repo.confirmEkyc(id, ekyc.confirmationId!!, backend.outbox.getValue(id)).status)
        assertEquals("completed", backend.documents["E_KYC"])
        assertTrue(repo.skipEkyc(id).skipped)

        assertTrue(repo.checkEnabled())
        // Confirming video ident before applying is refused with 409; after applyVideoIdent it
        // succeeds, so the order matters.
        assertEquals(409, httpCode { repo.confirmVideoIdent() })
        assertEquals("applied", repo.applyVideoIdent().status)
        repo.confirmVideoIdent()

        // A new ApplicantDataLoader over the same holder loads the poa step with proof of
        // residence required.
        assertTrue(ApplicantDataLoader(sdk.holder).load("poa").proofOfResidence!!.isRequired)
        repo.loadApplicantUnit(id)
        sdk.action.status()
        // Reloading the applicant and the action status leaves both reviews pending.
        assertEquals("pending" to "pending", backend.reviewStatus to backend.actionStatus)
    }
}
