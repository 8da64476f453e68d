package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository2
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository

/**
 * The base of the uploaders of what a data collector gathers ([T], the collected document): each
 * uploads it for the applicant and the country and returns the uploaded pages.
 */
internal abstract class CountryRepository<T>(
    val commonRepository: CommonRepository,
    val applicantRepository: ApplicantRepository2,
    val dynamicRepository: DynamicRepository,
) {
    abstract suspend fun uploadVideo(documentInfo: T, applicant: Applicant, countryCode: String?): List<SNSDataCollectorUploadResult>

    abstract suspend fun uploadVideoSelfieAsync(documentInfo: T, applicant: Applicant, countryCode: String?): List<SNSDataCollectorUploadResult>
}

/** One uploaded page: what was collected with it (if anything) and the image id the backend gave it. */
internal data class SNSDataCollectorUploadResult(val data: Any?, val imageId: Int)

/** A recorded video selfie of [documentType]'s set: the [file] and the [phrase] read aloud in it. */
internal data class VideoSelfieDocumentInfo(
    val documentType: com.ixrevan.sns.internal.features.data.model.common.Document,
    val file: java.io.File,
    val phrase: String,
)
