package com.ixrevan.sns.internal.features.presentation.imageviewer

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.exifinterface.media.ExifInterface
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.internal.core.common.FinishResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.io.File

/** The largest side an image is decoded at. */
private const val MAX_PHOTO_DIMENSION = 1920

/**
 * The viewer's one state: a PDF with its page count, or the image decoded (at most 1920 px a side)
 * with its EXIF rotation. A file that can't be read or decoded is logged and the viewer closes.
 */
internal fun ImageViewerViewModel.viewStates(): Flow<BaseViewState?> = flow<BaseViewState?> {
    val file = file ?: throw IllegalArgumentException("No file to show")
    if (file.extension.equals("pdf", ignoreCase = true)) {
        val pages = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY).use { PdfRenderer(it).use { pdf -> pdf.pageCount } }
        emit(Pdf(pages, file))
    } else {
        emit(BitmapImage(decodeSampled(file), file, exifRotation(file)))
    }
}.flowOn(Dispatchers.IO).catch { error ->
    @Suppress("UNCHECKED_CAST")
    viewModelScope.launch(block = DecodeErrorLogger(error, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    finish(FinishResult.CLOSE)
}

private fun decodeSampled(file: File): Bitmap {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(file.path, bounds)
    var sample = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_PHOTO_DIMENSION) sample *= 2
    return BitmapFactory.decodeFile(file.path, BitmapFactory.Options().apply { inSampleSize = sample })
        ?: throw IllegalArgumentException("Can't decode ${file.name}")
}

/** The clockwise rotation the image's EXIF orientation asks for. */
private fun exifRotation(file: File): Int = when (ExifInterface(file.path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
    ExifInterface.ORIENTATION_ROTATE_90 -> 90
    ExifInterface.ORIENTATION_ROTATE_180 -> 180
    ExifInterface.ORIENTATION_ROTATE_270 -> 270
    else -> 0
}
