/*
 * Loads the applicant info for one document and picks the version in the applicant's language. It
 * fetches the applicant from the dynamic repository, finds the applicant's document of the same
 * type, and loads the info by that document's applicantId. Errors come back as a failed Result.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.ApplicantInfo
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import kotlin.coroutines.cancellation.CancellationException

internal class DocumentDataLoader(
    private val document: Document,
    private val applicantRepository: ApplicantDataLoader,
    private val dynamicRepository: DynamicRepository
) {

    suspend fun loadDocumentData(): Result<ApplicantInfo> {
        return try {
            val applicant = dynamicRepository.fetchApplicant(false)
            val applicantDoc = applicant.documentsHolder().items.find { it.type == document.type }
            // When the applicant has no document of this type, the literal "-" is passed to load
            // as the id.
            val applicantId = applicantDoc?.applicantId ?: "-"
            val applicantInfo = applicantRepository.load(applicantId)
            val currentLocale = applicant.locale()?.language
            // The default info is used when byLanguage is null or lacks the language: a locale
            // "de" with entries only for "en" gives defaultInfo.
            Result.success(applicantInfo.byLanguage?.get(currentLocale) ?: applicantInfo.defaultInfo)
        } catch (e: CancellationException) {
            // Rethrowing keeps coroutine cancellation working instead of turning it into a failed
            // Result.
            throw e
        } catch (e: Exception) {
            // Any other exception, including one from fetchApplicant, becomes a failed Result instead of
            // being thrown.
            Result.failure(e)
        }
    }
}
