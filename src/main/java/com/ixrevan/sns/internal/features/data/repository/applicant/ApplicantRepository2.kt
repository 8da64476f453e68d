/*
 * Sends each applicant call to ApplicantApi or ApplicantResourcesApi, using the applicant endpoint
 * when actionId is null and the action endpoint otherwise. Some calls, such as questionnaire, NFC,
 * location, eKYC and video ident, have only one endpoint. Calls that need an applicant id but are
 * given none read the applicant's data and keep its id for later calls. Uploads send the file
 * together with a JSON metadata part, and the first overload also records any MRTD config the
 * server returns in mrtdConfigs. Failures are thrown, except in data and submitApplicantDataForm,
 * which wrap them in a Result.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.common.ApplicantModel
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModel
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataForm
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataModel
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.BaseResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycConfirmData
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycSubmitData
import com.ixrevan.sns.internal.features.data.model.common.remote.MrtdConfig
import com.ixrevan.sns.internal.features.data.model.common.remote.NfcData
import com.ixrevan.sns.internal.features.data.model.common.remote.PaymentSourceInfo
import com.ixrevan.sns.internal.features.data.model.common.remote.ProofOfResidenceGpsAddress
import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycSkipResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.IdentifierVerificationResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.QuestionnaireResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.VideoIdentApplyResponse
import com.ixrevan.sns.internal.features.data.model.esign.ESignModel
import com.ixrevan.sns.internal.features.data.model.esign.EsignConfirmRequest
import com.ixrevan.sns.internal.features.data.model.esign.EsignProvideDataRequest
import com.ixrevan.sns.internal.features.data.model.esign.EsignResponse
import com.ixrevan.sns.internal.features.data.model.geo.GpsLocationCheckResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.data.AgreementResponse
import com.ixrevan.sns.internal.features.data.utils.FileHelper
import okhttp3.RequestBody
import java.io.File
import com.ixrevan.sns.internal.features.data.repository.applicant.data.AgreementRequest
import com.ixrevan.sns.internal.features.data.utils.FileRequestBody
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.HttpException

/**
 * The applicant repository over ApplicantApi and ApplicantResourcesApi. [actionId] is set in an
 * applicant-action flow; the calls with an action variant then use it.
 */
internal class ApplicantRepository2(
    private val holder: ApplicantApiHolder,
    private val actionId: String? = null,
) : ApplicantRepository {

    /**
     * Read through the holder on every use instead of being captured when the object is built.
     */
    private val api get() = holder.api

    /** The NFC data the server answered with for uploaded pages whose chip is to be read, by image id. */
    val mrtdConfigs: MutableMap<Int, MrtdConfig> = java.util.concurrent.ConcurrentHashMap()

    /**
     * Always the applicant endpoint, whatever actionId is; applicantId() relies on this, so even
     * in an action flow the cached id comes from here.
     */
    override suspend fun getApplicant(): ApplicantDataResponse = api.getApplicantData()

    /**
     * Always the action endpoint; only data() chooses between the two by actionId.
     */
    override suspend fun loadApplicant(): ApplicantDataResponse = api.getActionApplicantData()

    /** The data of the current flow, as a Result (named for Java, which calls it by name). */
    @JvmName("data")
    suspend fun data(): Result<ApplicantDataResponse> =
        runCatching { if (actionId == null) getApplicant() else loadApplicant() }

    /**
     * Any throwable from the load gives false instead of being thrown, an HTTP error and a network
     * error alike.
     */
    override suspend fun checkApplicant(): Boolean = data().isSuccess

    /** Changes fields of the current flow's data, as a Result. */
    @JvmName("submitApplicantDataForm")
    suspend fun submitApplicantDataForm(form: ApplicantDataForm): Result<BaseResponse> = runCatching {
        // The personal-data endpoint serves the applicant flow and the form endpoint an action
        // flow; whichever call fails, its exception ends up in the Result.
        if (actionId == null) api.updateApplicantPersonalData(form) else api.updateApplicantDataForm(form)
    }

    /**
     * The applicant flow puts the applicant id in the path, which costs an extra getApplicant call
     * the first time; the action flow uses actionId.
     */
    override suspend fun submitApplicantData(model: ApplicantDataModel): IdentifierVerificationResponse =
        if (actionId == null) api.requestIdentifierConfirmation(applicantId(), model)
        else api.requestActionIdentifierConfirmation(actionId, model)

    /**
     * Same routing and id lookup as submitApplicantData.
     */
    override suspend fun confirmIdentifier(verificationId: String, code: String): IdentifierVerificationResponse =
        if (actionId == null) api.verifyIdentifierConfirmation(applicantId(), verificationId, code)
        else api.verifyActionIdentifierConfirmation(actionId, verificationId, code)

    /**
     * Both branches wrap the list in the same AgreementRequest, and only the action branch is
     * given actionId.
     */
    override suspend fun ids(agreements: List<AgreementModel>): AgreementResponse =
        if (actionId == null) api.submitAgreements(AgreementRequest(agreements))
        else api.submitActionAgreements(actionId, AgreementRequest(agreements))

    /**
     * The action variant takes no actionId argument; only the endpoint differs.
     */
    override suspend fun submitApplicantModel(model: ApplicantModel) =
        if (actionId == null) api.submitQuestionnaires(model) else api.submitActionQuestionnaires(model)

    override suspend fun questionnaire(id: String): QuestionnaireResponse = api.getQuestionnaire(id)

    /**
     * Uses the id the caller passes, not applicantId(), so no cached lookup happens here.
     */
    override suspend fun loadApplicantUnit(applicantId: String) {
        api.setApplicantPending(applicantId)
    }

    /**
     * Calls the action pending endpoint whatever actionId is.
     */
    override suspend fun status(): BaseResponse = api.getActionPendingStatus()

    override suspend fun submitNfc(data: NfcData): BaseResponse = api.submitNfc(data)

    /**
     * The applicant flow goes to submitApplicantPaymentSourceInfo and an action flow to
     * submitPaymentSourceInfo.
     */
    override suspend fun submitPaymentSource(info: PaymentSourceInfo): BaseResponse =
        if (actionId == null) api.submitApplicantPaymentSourceInfo(info) else api.submitPaymentSourceInfo(info)

    override suspend fun checkLocation(body: RequestBody): GpsLocationCheckResponse = api.submitGpsLocation(body)

    override suspend fun updatePoaAddress(address: ProofOfResidenceGpsAddress): Any =
        api.updateProofOfResidenceGpsAddress(address)

    override suspend fun skipLocation(): BaseResponse = api.skipLocationInfo()

    /**
     * Takes the applicant id as a parameter, while the three e-sign calls after it look it up with
     * applicantId().
     */
    override suspend fun getApplicantInfo(applicantId: String): EsignResponse = api.initEsign(applicantId)

    override suspend fun submitESign(model: ESignModel): EsignResponse = api.requestEsign(applicantId(), model)

    override suspend fun esign(request: EsignConfirmRequest): EsignResponse = api.confirmEsign(applicantId(), request)

    override suspend fun esignState(request: EsignProvideDataRequest): EsignResponse =
        api.provideEsignData(applicantId(), request)

    /**
     * The interface defaults fields to empty, so EkycSubmitData may carry an empty map.
     */
    override suspend fun createSession(applicantId: String, idDocSetType: String, fields: Map<String, String>): EkycResponse =
        api.submitEkyc(applicantId, idDocSetType, EkycSubmitData(fields))

    override suspend fun confirmEkyc(applicantId: String, confirmationId: String, code: String): EkycResponse =
        api.confirmEkyc(applicantId, confirmationId, EkycConfirmData(code))

    override suspend fun skipEkyc(applicantId: String): EkycSkipResponse = api.skipEkyc(applicantId)

    /**
     * Makes a full languages request. An empty list gives false, but an HTTP failure is thrown
     * instead of turning into false.
     */
    override suspend fun checkEnabled(): Boolean = videoIdentLanguages().isNotEmpty()

    override suspend fun videoIdentLanguages(): List<String> = api.getAvailableVideoIdentLanguages().languages

    override suspend fun applyVideoIdent(): VideoIdentApplyResponse = api.applyVideoIdent()

    override suspend fun confirmVideoIdent(): BaseResponse = api.confirmVideoIdent()

    /**
     * The metadata part is JSON: the document type and side plus [metadata]. HTTP errors come
     * back in the Response and are thrown here as HttpException.
     */
    override suspend fun uploadDocument(
        applicantId: String,
        file: File,
        idDocSetType: String,
        side: IdentitySide?,
        metadata: Map<String, String>,
        documentType: DocumentType?,
        listener: FileHelper?,
    ): Int {
        // Sent as the form field "content"; FileRequestBody is given the listener, which may be
        // null, for progress reporting.
        val image = MultipartBody.Part.createFormData("content", file.name, FileRequestBody(file, listener))
        // Keys go in this order, so a metadata entry named applicantId, idDocType or idDocSubType
        // replaces the value set before it. For example, a metadata idDocSubType entry overrides
        // side's value.
        val meta = buildJsonObject {
            put("applicantId", JsonPrimitive(applicantId))
            // A null documentType or side leaves its key out instead of sending null.
            documentType?.let { put("idDocType", JsonPrimitive(it.value)) }
            side?.let { put("idDocSubType", JsonPrimitive(it.value)) }
            metadata.forEach { (key, value) -> put(key, JsonPrimitive(value)) }
        }.toString().toRequestBody(JSON)
        // Both branches send no extra headers and pass idDocSetType as the last argument.
        return if (actionId == null) {
            val response = holder.resources.uploadResource(image, meta, emptyMap(), idDocSetType)
            // A body that is present stores its mrtdConfig, if any, under its imageId and then
            // returns that id. A null body, which Retrofit gives for an error status, throws
            // HttpException carrying the Response.
            response.body()?.also { body -> body.mrtdConfig?.let { mrtdConfigs[body.imageId] = it } }?.imageId ?: throw HttpException(response)
        } else {
            val response = holder.resources.uploadActionResource(image, meta, emptyMap(), idDocSetType)
            response.body()?.also { body -> body.mrtdConfig?.let { mrtdConfigs[body.imageId] = it } }?.imageId ?: throw HttpException(response)
        }
    }

    /**
     * Uploads [file] as a page of the identity type [idDocType], whose set it is alone (a video
     * selfie's), for [country], with [additionalHeaders]; returns the image id.
     */
    suspend fun uploadDocument(
        country: String?,
        file: File,
        idDocType: String,
        additionalHeaders: Map<String, String>,
        metadata: Map<String, String>?,
    ): Int {
        // Unlike the other overload, the file goes without a progress listener and the metadata
        // has no applicantId.
        val image = MultipartBody.Part.createFormData("content", file.name, FileRequestBody(file, null))
        // idDocType is put first, so a metadata entry keyed idDocType or country replaces the
        // value set here.
        val meta = buildJsonObject {
            put("idDocType", JsonPrimitive(idDocType))
            country?.let { put("country", JsonPrimitive(it)) }
            metadata?.forEach { (key, value) -> put(key, JsonPrimitive(value)) }
        }.toString().toRequestBody(JSON)
        // idDocType is passed where the other overload passes idDocSetType, and no mrtdConfig is
        // recorded.
        return if (actionId == null) {
            val response = holder.resources.uploadResource(image, meta, additionalHeaders, idDocType)
            response.body()?.imageId ?: throw HttpException(response)
        } else {
            val response = holder.resources.uploadActionResource(image, meta, additionalHeaders, idDocType)
            response.body()?.imageId ?: throw HttpException(response)
        }
    }

    override suspend fun retryLoad(imageId: Int): ByteArray {
        val response = holder.resources.getResource(imageId)
        // use closes the ResponseBody once all bytes are read; a missing body throws
        // HttpException.
        return response.body()?.use { it.bytes() } ?: throw HttpException(response)
    }

    /**
     * An action flow deletes through the action endpoint.
     */
    override suspend fun index(imageId: Int) =
        if (actionId == null) holder.resources.deleteResource(imageId) else holder.resources.deleteActionResource(imageId)

    /** The applicant id the calls without one are made for: the one of the applicant's data. */
    private suspend fun applicantId(): String = (applicantIdCache ?: getApplicant().id.also { applicantIdCache = it })

    /**
     * Stays null until an applicantId() call reads the applicant's data. A failed read leaves it
     * null, so the next call reads again.
     */
    @Volatile
    private var applicantIdCache: String? = null

    private companion object {
        /**
         * Media type of the metadata part in both uploads.
         */
        val JSON = "application/json".toMediaType()
    }
}
