package com.ixrevan.sns.internal.core.common

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import java.io.File

/** The image in this file decoded at most [maxSize] px a side (a power-of-two sample); null when it isn't one. */
fun File.decodeSampledBitmap(maxSize: Int): Bitmap? {
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    BitmapFactory.decodeFile(path, bounds)
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
    var sample = 1
    while (maxOf(bounds.outWidth, bounds.outHeight) / sample > maxSize) sample *= 2
    return BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
}

/** Renders pages of PDF files. */
object PdfDecoder {
    /** Page [page] of the PDF [file] on white, scaled to fit [maxSize] px a side. */
    fun decode(file: File, maxSize: Int, page: Int): Bitmap =
        PdfRenderer(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY)).use { renderer ->
            renderer.openPage(page).use {
                val scale = minOf(1f, maxSize.toFloat() / maxOf(it.width, it.height))
                val bitmap = Bitmap.createBitmap(maxOf(1, (it.width * scale).toInt()), maxOf(1, (it.height * scale).toInt()), Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(Color.WHITE)
                it.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                bitmap
            }
        }
}
