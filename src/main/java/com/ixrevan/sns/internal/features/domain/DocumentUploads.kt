package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.data.model.common.DocumentType
import com.ixrevan.sns.internal.features.data.model.common.UploadFailure
import com.ixrevan.sns.internal.features.data.model.common.UploadOutcome
import com.ixrevan.sns.internal.features.data.model.common.UploadSuccess
import com.ixrevan.sns.internal.features.data.model.common.remote.NfcDocumentInfo
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository2
import com.ixrevan.sns.internal.features.domain.documents.DocumentSideness
import com.ixrevan.sns.internal.features.domain.documents.UploadState
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/** Tells how many sides a document of a country and identity type has. */
interface SidenessResolver {
    suspend fun resolveDocumentSideness(document: Document, country: String?, idDocType: String?): DocumentSideness
}

/** Where the config names no sides of a document's types (a payment method's card): their sideness is unknown. */
object UnknownSideness : SidenessResolver {
    override suspend fun resolveDocumentSideness(document: Document, country: String?, idDocType: String?) = DocumentSideness.UNKNOWN
}

/** Hears each page's upload state and the pages' overall progress (percent). */
interface UploadCallback {
    fun onStateChanged(document: DocumentRecord, state: UploadState, total: Int)
}

/**
 * The pages of [document] to upload for [country]: all at once ([parallel]) or one after the
 * other; [uploadImmediately] when a front page is up already.
 */
data class DocumentCallback(
    val document: Document,
    val country: String?,
    val pages: List<DocumentRecord>,
    val parallel: Boolean,
    val uploadImmediately: Boolean,
)

/** The pages that went up carry warnings from the backend. */
fun hasWarnings(uploads: List<UploadResult>) = uploads.any { !it.doc?.warnings.isNullOrEmpty() }

/**
 * Uploads a document's pages through the applicant's API, each with its side (only when there are
 * several pages), country and identity type, reporting each page's progress to [callback]; a
 * failed page fails the upload.
 */
internal class CountryPrefillUseCase(private val applicantRepository: ApplicantRepository2) {

    @JvmField
    var callback: UploadCallback? = null

    /** Percent sent of each page. */
    @JvmField
    val uploadProgress: MutableMap<DocumentRecord, Int> = java.util.concurrent.ConcurrentHashMap()

    /** The image id of each page's file once it is up. */
    private val imageIds: MutableMap<java.io.File, Int> = java.util.concurrent.ConcurrentHashMap()

    /** Deletes the uploaded page of [file] at the backend. */
    suspend fun delete(file: java.io.File) = imageIds.remove(file)?.let { applicantRepository.index(it) }

    fun overallProgress(): Int = if (uploadProgress.isEmpty()) 0 else uploadProgress.values.sum() / uploadProgress.size

    suspend operator fun invoke(request: DocumentCallback): UploadOutcome = try {
        uploadProgress.clear()
        request.pages.forEach { uploadProgress[it] = 0 }
        val applicantId = applicantRepository.getApplicant().id
        val results = if (request.parallel) coroutineScope {
            request.pages.map { async { upload(applicantId, request, it) } }.awaitAll()
        } else request.pages.map { upload(applicantId, request, it) }
        UploadSuccess(results)
    } catch (e: Exception) {
        UploadFailure(e)
    }

    private suspend fun upload(applicantId: String, request: DocumentCallback, page: DocumentRecord): UploadResult {
        val file = page.file ?: throw IllegalStateException("A page without its file")
        val country = page.country ?: request.country
        val imageId = applicantRepository.uploadDocument(applicantId, file, request.document.type.value, page.side,
            country?.let { mapOf("country" to it) }.orEmpty(), page.idDocType?.let(::DocumentType), DocumentUploadListener(page, this))
        imageIds[file] = imageId
        return UploadResult(imageId.toString(), NfcDocumentInfo(page.idDocType, country, imageId.toString(), applicantRepository.mrtdConfigs.remove(imageId)))
    }

}

/** The country a document is taken for, if one is known. */
data class DocumentCountry(val country: String?)
