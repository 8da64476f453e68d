/*
 * Copies a picked gallery image into a temp file and passes it to the document capture as a picked
 * record. Progress is shown at the start and cleared on every early return and on failure. On
 * success it is left shown here.
 */
package com.ixrevan.sns.internal.features.presentation.common

import android.content.Context
import android.net.Uri
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.domain.utils.AppLogger
import java.io.File

internal suspend fun BaseDocumentsViewModel.onGalleryImagePicked(context: Context, fileName: String, imageUri: Uri) {
    showProgress(true)

    // A null result ends the flow below with progress cleared.
    val tempFile: Uri? = ConfigurationUtils.resolveTempFile(context, imageUri, fileName)

    AppLogger.d(logger, "SNSImageDocumentsAwareViewModel", message = "onGalleryImagePicked: temp file uri - $tempFile")

    if (tempFile == null) {
        showProgress(false)
        return
    }

    // Only local files can be handed over as a document
    if (tempFile.path.isNullOrEmpty() || tempFile.scheme?.startsWith("file") != true) {
        showProgress(false)
        return
    }

    kotlin.runCatching {
        val file = tempFile.toString().replace("file://", "")
            .let { File(it) }

        // The same file is passed for both arguments, tagged with the side currently held by the
        // capture's side state.
        val result = DocumentRecord(file, file, side = documentCapture.sideStateHolder.currentSide())
        documentCapture.onPickerResult(result)
    }.onFailure {
        logger.e("SNSImageDocumentsAwareViewModel", message = it.message.orEmpty(), error = it)
        showProgress(false)
    }
}
