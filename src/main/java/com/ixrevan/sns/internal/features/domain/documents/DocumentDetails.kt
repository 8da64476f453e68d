package com.ixrevan.sns.internal.features.domain.documents

import android.graphics.Bitmap
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import java.io.File

/**
 * A document of a document screen's list as its file item shows it: the page's [file] and [side],
 * its decoded [bitmap] drawn at [rotation], the [error] the backend found in it and where its
 * upload stands ([state]).
 */
data class DocumentDetails(
    val file: File?,
    val side: IdentitySide?,
    val bitmap: Bitmap? = null,
    val rotation: Int = 0,
    val error: CharSequence? = null,
    val state: UploadState = Pending,
) {
    /** The same document with its upload at [state]. */
    fun withState(state: UploadState) = copy(state = state)
}
