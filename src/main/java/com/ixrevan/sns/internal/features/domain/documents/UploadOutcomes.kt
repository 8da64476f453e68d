package com.ixrevan.sns.internal.features.domain.documents

/** What an upload came to, under the names the payment-method upload reads it by. */
typealias UploadResult = DocumentUploadResult

/** Every page is up. */
typealias UploadResultLoaded = DocumentUploaded

/** The backend found problems with the pages: their warnings are asked for. */
typealias DocumentUploadRequest = UploadWarnings

/** A page whose upload has not started (again). */
val IdleUploadProgress: UploadState get() = Pending
