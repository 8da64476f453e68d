/*
 * Declares the Retrofit endpoints the applicant flow calls: reading and updating applicant data,
 * video ident, payment source, questionnaires, agreements, eKYC, location, identifier
 * confirmation, proof-of-address settings, NFC and e-signing. Many calls come in pairs, one for
 * the plain applicant and one under an applicantAction path or an actionId segment, and the caller
 * picks the one matching its flow. Every method suspends. Per Retrofit, a method returning a plain
 * body type throws HttpException on a non-2xx reply rather than returning it.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.common.ApplicantModel
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataForm
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataModel
import com.ixrevan.sns.internal.features.data.model.common.remote.BaseResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycConfirmData
import com.ixrevan.sns.internal.features.data.model.common.remote.EkycSubmitData
import com.ixrevan.sns.internal.features.data.model.common.remote.NfcData
import com.ixrevan.sns.internal.features.data.model.common.remote.PaymentSourceInfo
import com.ixrevan.sns.internal.features.data.model.common.remote.ProofOfResidenceGpsAddress
import com.ixrevan.sns.internal.features.data.model.common.remote.VideoIdentLanguagesResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.ApplicantDataResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.VideoIdentApplyResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.QuestionnaireResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.IdentifierVerificationResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.EkycSkipResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.PoaStepSettingResponse
import com.ixrevan.sns.internal.features.data.model.esign.EsignConfirmRequest
import com.ixrevan.sns.internal.features.data.model.esign.ESignModel
import com.ixrevan.sns.internal.features.data.model.esign.EsignProvideDataRequest
import com.ixrevan.sns.internal.features.data.model.esign.EsignResponse
import com.ixrevan.sns.internal.features.data.model.geo.GpsLocationCheckResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.data.AgreementRequest
import com.ixrevan.sns.internal.features.data.repository.applicant.data.AgreementResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Per Retrofit, paths that start with a slash resolve from the host root and ignore any path in
 * the base URL, while paths without one resolve relative to it. Both forms reach the same place
 * only when the base URL has no path of its own.
 */
internal interface ApplicantApi {

    /**
     * No applicant id appears in the path, query or body of this call or of the other
     * /resources/sdk calls, so which applicant is meant is settled outside these parameters.
     */
    @GET("/resources/sdk/applicant/applicantData")
    suspend fun getApplicantData(): ApplicantDataResponse

    @GET("/resources/sdk/applicantAction/applicantData")
    suspend fun getActionApplicantData(): ApplicantDataResponse

    /**
     * Sends the form for the plain applicant; updateApplicantDataForm below sends the same type to
     * the applicantAction path.
     */
    @PUT("/resources/sdk/applicant/applicantData")
    suspend fun updateApplicantPersonalData(
        @Body applicantDataForm: ApplicantDataForm
    ) : BaseResponse

    @GET("resources/sdk/videoIdent/availableLanguages")
    suspend fun getAvailableVideoIdentLanguages(): VideoIdentLanguagesResponse

    @POST("/resources/sdk/videoIdent/apply")
    suspend fun applyVideoIdent(): VideoIdentApplyResponse

    @POST("/resources/sdk/videoIdent/confirm")
    suspend fun confirmVideoIdent(): BaseResponse

    /**
     * Posts the same PaymentSourceInfo body as the next method, but under applicantAction rather
     * than applicants.
     */
    @POST("/resources/sdk/applicantAction/paymentSource/info")
    suspend fun submitPaymentSourceInfo(
        @Body info: PaymentSourceInfo
    ) : BaseResponse

    @POST("/resources/sdk/applicants/paymentSource/info")
    suspend fun submitApplicantPaymentSourceInfo(
        @Body info: PaymentSourceInfo
    ) : BaseResponse

    @PUT("/resources/sdk/applicantAction/applicantData")
    suspend fun updateApplicantDataForm(
        @Body applicantDataForm: ApplicantDataForm
    ) : BaseResponse

    /**
     * With no return type the reply body is discarded; only a failed status shows up, as an
     * exception.
     */
    @POST("/resources/sdk/questionnaires")
    suspend fun submitQuestionnaires(
        @Body data: ApplicantModel
    )

    @POST("/resources/sdk/applicantAction/questionnaires")
    suspend fun submitActionQuestionnaires(
        @Body data: ApplicantModel
    )

    @POST("resources/sdk/applicant/agreement")
    suspend fun submitAgreements(
        @Body agreements: AgreementRequest
    ): AgreementResponse

    /**
     * Names the action in the path, unlike submitAgreements, which posts the same AgreementRequest
     * with no id.
     */
    @POST("resources/applicantActions/{actionId}/agreements")
    suspend fun submitActionAgreements(
        @Path("actionId") actionId: String,
        @Body agreements: AgreementRequest
    ): AgreementResponse

    /**
     * applicantId fills the path and idDocSetType goes in the query string; the EkycSubmitData
     * travels as the JSON body.
     */
    @POST("resources/applicants/{applicantId}/ekyc/submit")
    suspend fun submitEkyc(
        @Path("applicantId") applicantId: String,
        @Query("idDocSetType") idDocSetType: String,
        @Body data: EkycSubmitData
    ): EkycResponse

    /**
     * Both ids are path segments that Retrofit percent-encodes, since neither annotation sets
     * encoded.
     */
    @POST("resources/applicants/{applicantId}/ekyc/confirm/{confirmationId}")
    suspend fun confirmEkyc(
        @Path("applicantId") applicantId: String,
        @Path("confirmationId") confirmationId: String,
        @Body data: EkycConfirmData
    ): EkycResponse

    @POST("resources/applicants/{applicantId}/ekyc/skip")
    suspend fun skipEkyc(
        @Path("applicantId") applicantId: String
    ): EkycSkipResponse

    /**
     * Declared to return Any, so the shape of the reply is left to the converter and callers can
     * rely only on the call succeeding.
     */
    @PUT("/resources/sdk/applicant/proofOfResidence/gps/address")
    suspend fun updateProofOfResidenceGpsAddress(
        @Body data: ProofOfResidenceGpsAddress
    ): Any

    /**
     * Takes a prebuilt RequestBody, so the caller chooses the content type and encoding of the
     * location payload.
     */
    @POST("/resources/sdk/info/gpsLocation")
    suspend fun submitGpsLocation(
        @Body data: RequestBody
    ): GpsLocationCheckResponse

    /**
     * The '-' segment is fixed text in the path; only actionId is filled in.
     */
    @POST("resources/applicantActions/{actionId}/identifierConfirmation/-/request")
    suspend fun requestActionIdentifierConfirmation(
        @Path("actionId") actionId: String,
        @Body requestCode: ApplicantDataModel
    ): IdentifierVerificationResponse

    @POST("resources/applicants/{applicantId}/identifierConfirmation/-/request")
    suspend fun requestIdentifierConfirmation(
        @Path("applicantId") applicantId: String,
        @Body data: ApplicantDataModel
    ): IdentifierVerificationResponse

    /**
     * The first argument fills {actionId}, and the code travels in the query string rather than in
     * a body.
     */
    @POST("resources/applicantActions/{actionId}/identifierConfirmation/{verificationId}/verify")
    suspend fun verifyActionIdentifierConfirmation(
        @Path("actionId") applicantId: String,
        @Path("verificationId") verificationId: String,
        @Query("code") code: String
    ): IdentifierVerificationResponse

    @POST("resources/applicants/{applicantId}/identifierConfirmation/{verificationId}/verify")
    suspend fun verifyIdentifierConfirmation(
        @Path("applicantId") applicantId: String,
        @Path("verificationId") verificationId: String,
        @Query("code") code: String
    ): IdentifierVerificationResponse

    /**
     * The id is placed inside the fixed '-;id=' segment, so the whole value sits within that one
     * path segment.
     */
    @GET("/resources/questionnaires/-;id={questionnaireId}/one")
    suspend fun getQuestionnaire(
        @Path("questionnaireId") questionnaireId: String
    ): QuestionnaireResponse

    @POST("/resources/applicants/{applicantId}/status/pending")
    suspend fun setApplicantPending(
        @Path("applicantId") applicantId: String
    ): BaseResponse

    @GET("/resources/sdk/poaStepSettings/{poaStepSettingId}")
    suspend fun getPoaStepSettings(
        @Path("poaStepSettingId") poaStepSettingId: String
    ): PoaStepSettingResponse

    /**
     * Sends a PATCH with a body the caller builds itself; createApplicants below does the same
     * against resources/applicants.
     */
    @PATCH("resources/applicantActions")
    suspend fun createApplicantActions(@Body applicantAndLanguage: RequestBody): BaseResponse

    /**
     * A POST with no body to the action's status/pending path, while setApplicantPending names the
     * applicant in its path instead.
     */
    @POST("/resources/sdk/applicantAction/status/pending")
    suspend fun getActionPendingStatus(
    ): BaseResponse

    @POST("/resources/sdk/applicant/nfc")
    suspend fun submitNfc(
        @Body data: NfcData
    ): BaseResponse

    @POST("/resources/applicants/info/location/skip")
    suspend fun skipLocationInfo(): BaseResponse

    @PATCH("resources/applicants")
    suspend fun createApplicants(@Body applicantAndLanguage: RequestBody): BaseResponse

    /**
     * The e-sign calls share EsignResponse and all take applicantId in the path. initEsign sends
     * no body, and the other three each send their own request model.
     */
    @POST("/resources/applicants/{applicantId}/esign/init")
    suspend fun initEsign(@Path("applicantId") applicantId: String): EsignResponse

    @POST("/resources/applicants/{applicantId}/esign/request")
    suspend fun requestEsign(
        @Path("applicantId") applicantId: String,
        @Body request: ESignModel,
    ): EsignResponse

    @POST("/resources/applicants/{applicantId}/esign/confirm")
    suspend fun confirmEsign(
        @Path("applicantId") applicantId: String,
        @Body request: EsignConfirmRequest,
    ): EsignResponse

    @POST("/resources/applicants/{applicantId}/esign/provideData")
    suspend fun provideEsignData(
        @Path("applicantId") applicantId: String,
        @Body request: EsignProvideDataRequest,
    ): EsignResponse

}
