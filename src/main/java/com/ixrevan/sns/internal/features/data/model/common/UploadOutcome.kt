package com.ixrevan.sns.internal.features.data.model.common

import com.ixrevan.sns.internal.features.domain.UploadResult

/** How an upload of a document's pages ended. */
sealed class UploadOutcome

/** Every page went up; [value] holds what the backend said of each. */
data class UploadSuccess(val value: List<UploadResult>) : UploadOutcome()

/** A page failed to go up. */
data class UploadFailure(val exception: Exception) : UploadOutcome()
