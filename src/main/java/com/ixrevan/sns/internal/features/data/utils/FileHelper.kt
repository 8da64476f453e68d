package com.ixrevan.sns.internal.features.data.utils

/**
 * Listener of one file upload: FileRequestBody reports the percentage sent and the end of the file.
 */
interface FileHelper {
    fun onUploadProgress(progress: Int)

    fun onUploadFinished()
}
