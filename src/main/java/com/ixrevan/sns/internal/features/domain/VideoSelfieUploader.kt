/*
 * Uploads a video selfie as an applicant document through the applicant repository, one of the
 * repositories taken from the dependency container. Only the async entry point uploads;
 * uploadVideo throws UnsupportedOperationException. The document type id comes from the
 * applicant's identity types, and the selfie phrase travels encoded in a request header. The
 * result is a one-item list that wraps the upload response.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.core.common.encodePhrase
import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.IdentityTypeConstants

internal class VideoSelfieUploader(
    container: DependencyContainer
) : CountryRepository<VideoSelfieDocumentInfo>(
    commonRepository = container.commonRepository,
    applicantRepository = container.applicantRepository,
    dynamicRepository = container.dynamicRepository
) {

    override suspend fun uploadVideo(
        documentInfo: VideoSelfieDocumentInfo,
        applicant: Applicant,
        countryCode: String?
    ): List<SNSDataCollectorUploadResult> {
        throw UnsupportedOperationException("Not yet implemented and never will")
    }

    override suspend fun uploadVideoSelfieAsync(
        documentInfo: VideoSelfieDocumentInfo,
        applicant: Applicant,
        countryCode: String?
    ): List<SNSDataCollectorUploadResult> = uploadVideoSelfie(documentInfo, applicant, countryCode)

    private suspend fun uploadVideoSelfie(
        documentInfo: VideoSelfieDocumentInfo,
        applicant: Applicant,
        countryCode: String?
    ): List<SNSDataCollectorUploadResult> {
        // Uses only the first identity type matching the document type, and falls back to
        // IdentityTypeConstants.DEFAULT_VALUE when there is none or its value is null.
        val docTypeId = applicant.getIdentityTypes(documentInfo.documentType.type)
            .firstOrNull()?.value
            ?: IdentityTypeConstants.DEFAULT_VALUE

        // The phrase goes in encoded form in the X-Video-Selfie-Phrase header, next to the
        // uploaded file.
        val headers = mapOf(
            "X-Video-Selfie-Phrase" to documentInfo.phrase.encodePhrase()
        )

        // The country code is passed through even when null, and no metadata is sent.
        val response = applicantRepository.uploadDocument(
            countryCode,
            documentInfo.file,
            docTypeId,
            additionalHeaders = headers,
            metadata = null
        )

        // The first field of the result is always null here.
        return listOf(SNSDataCollectorUploadResult(null, response))
    }

}
