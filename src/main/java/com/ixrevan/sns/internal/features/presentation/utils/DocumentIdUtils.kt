package com.ixrevan.sns.internal.features.presentation.utils

import android.graphics.Bitmap
import com.ixrevan.sns.internal.core.common.DeviceInfoProvider
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import kotlin.math.roundToInt

/** Small shared helpers for the document-picker pipeline. */
internal object DocumentIdUtils {

    /** The on-disk path of a captured/picked document, if it has a file on disk. */
    fun filePath(record: DocumentRecord): String? = record.file?.absolutePath

    /**
     * Detected rotation for a bitmap, rounded to the nearest multiple of 90 degrees.
     */
    suspend fun rotationFor(deviceInfoProvider: DeviceInfoProvider, bitmap: Bitmap): Int {
        val value = deviceInfoProvider.detectRotation(bitmap)
        // The value is rounded to the nearest quarter turn, so 100 gives 90 and 135 (1.5 rounds
        // up) gives 180.
        return (value.toFloat() / 90).roundToInt() * 90
    }
}
