package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord

/**
 * Saves [results] and hands the saved value to [onSaved]. If saving or [onSaved] fails,
 * the error is passed to [onError] together with [idDocType2].
 */
internal suspend fun DocumentUploadHandler.savePickerResultsAndNotify(
    results: List<DocumentRecord>,
    onSaved: suspend (Any?) -> Unit,
    onError: suspend (Throwable, String) -> Unit,
) {
    // A failure thrown by onSaved is also passed to onError, not only a failure of save.
    runCatching { onSaved(save(results)) }
        .onFailure { onError(it, idDocType2) }
}
