package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.internal.core.common.DocumentApprovedResult
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository

/**
 * Looks up the applicant's first document of the same type as [document]. If that document is
 * approved, submitted or under review and not rejected, returns `DocumentApprovedResult(approved = true)`,
 * otherwise null.
 */
internal suspend fun findApprovedDocument(
    repository: DynamicRepository,
    document: Document
): DocumentApprovedResult? {
    // The repository must be a DynamicDataRepository, because any other implementation makes this
    // cast throw.
    val applicant = (repository as DynamicDataRepository).fetchApplicant(false).data
    val items = applicant?.documents?.items ?: return null
    // Only the first document of a matching type counts, so a later approved one of the same type
    // is ignored.
    val item = items.firstOrNull { it.type == document.type } ?: return null
    // A rejected flag overrides approved, submitted or reviewing.
    return if ((item.isApproved || item.isSubmitted || item.isReviewing) && !item.isRejected) {
        DocumentApprovedResult(approved = true)
    } else {
        null
    }
}
