package com.ixrevan.sns.internal.features.presentation.utils

/**
 * Passes [error] together with [idDocType2] to [report].
 */
internal suspend fun DocumentUploadHandler.reportError(
    error: Exception,
    report: suspend (Exception, String) -> Unit,
) = report(error, idDocType2)
