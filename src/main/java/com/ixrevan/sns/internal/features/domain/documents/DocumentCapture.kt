package com.ixrevan.sns.internal.features.domain.documents

import android.os.Parcel
import android.os.Parcelable
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.data.model.common.IntroParams
import com.ixrevan.sns.internal.features.data.model.common.AccessMode
import java.io.File
import java.io.Serializable

/** How many sides a document has: one, two, or not known yet (the backend may tell after an upload). */
enum class DocumentSideness { SINGLE, DOUBLE, UNKNOWN }

/** What is kept about a picked page across re-creation: the rotation it is shown and uploaded with. */
data class DocumentMeta(val orientation: Int? = null) : Serializable

/**
 * What the camera is opened with: seamless mode, the document, the sides still to take, whether
 * photos from the gallery are allowed, whether this retakes a page, the capture mode, the country
 * and whether this is the first capture (which shows the intro first).
 */
data class DocumentCaptureParams(
    val isSeamlessMode: Boolean,
    val document: Document,
    val sides: List<IdentitySide>,
    val isPhotoAllowed: Boolean,
    val retake: Boolean,
    val captureMode: String?,
    val country: String?,
    val isFirstCapture: Boolean,
) : Parcelable {
    /** The intro is shown before the first capture only. */
    val skipIntro: Boolean get() = !isFirstCapture

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeBooleanArray(booleanArrayOf(isSeamlessMode, isPhotoAllowed, retake, isFirstCapture))
        dest.writeParcelable(document, flags)
        dest.writeStringList(sides.map { it.name })
        dest.writeString(captureMode)
        dest.writeString(country)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentCaptureParams> {
            override fun createFromParcel(source: Parcel): DocumentCaptureParams {
                val flags = BooleanArray(4).also(source::readBooleanArray)
                val document = source.readParcelable<Document>(Document::class.java.classLoader)!!
                val sides = source.createStringArrayList().orEmpty().map(IdentitySide::valueOf)
                return DocumentCaptureParams(flags[0], document, sides, flags[1], flags[2], source.readString(), source.readString(), flags[3])
            }

            override fun newArray(size: Int) = arrayOfNulls<DocumentCaptureParams>(size)
        }
    }
}

/** The creator of a camera event, which parcels as its capture params. */
private fun <T> cameraEventCreator(create: (DocumentCaptureParams) -> T, array: (Int) -> Array<T?>) = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel) = create(source.readParcelable(DocumentCaptureParams::class.java.classLoader)!!)
    override fun newArray(size: Int) = array(size)
}

/** Open the document camera; it travels through the intro's answer. */
data class ShowDocumentCamera(val params: DocumentCaptureParams) : ViewEvent, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(params, flags)

    companion object {
        @JvmField
        val CREATOR = cameraEventCreator(::ShowDocumentCamera) { arrayOfNulls<ShowDocumentCamera>(it) }
    }
}

/** Open the camera that takes the document with a selfie or video. */
data class ShowCombinedCamera(val params: DocumentCaptureParams) : ViewEvent, Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(params, flags)

    companion object {
        @JvmField
        val CREATOR = cameraEventCreator(::ShowCombinedCamera) { arrayOfNulls<ShowCombinedCamera>(it) }
    }
}

/** Show the intro of [params], then go on with [next]. */
data class ShowIntro(val params: IntroParams, val next: ViewEvent) : ViewEvent

/** The photo a preview shows: the file, whether the camera took it and its rotation. */
data class PreviewPhoto(val file: File?, val isFromCamera: Boolean, val rotation: Int?) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(file?.path)
        dest.writeInt(if (isFromCamera) 1 else 0)
        dest.writeValue(rotation)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreviewPhoto> {
            override fun createFromParcel(source: Parcel) =
                PreviewPhoto(source.readString()?.let(::File), source.readInt() == 1, source.readValue(Int::class.java.classLoader) as Int?)

            override fun newArray(size: Int) = arrayOfNulls<PreviewPhoto>(size)
        }
    }
}

/** A rotation the user gave a photo. */
interface PhotoRotation {
    val rotation: Int?
    val file: File?
}

/** How a photo preview ended. */
sealed class PreviewResult : Parcelable {
    override fun describeContents() = 0
}

/** The preview's answer under the name the screens read it by. */
typealias PhotoResult = PreviewResult

/** The preview closed without an answer; [document] goes back to the pages. */
data class PreviewClosed(@JvmField val document: DocumentRecord?) : PreviewResult() {
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(document, flags)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreviewClosed> {
            override fun createFromParcel(source: Parcel) = PreviewClosed(source.readParcelable(DocumentRecord::class.java.classLoader))
            override fun newArray(size: Int) = arrayOfNulls<PreviewClosed>(size)
        }
    }
}

/** Retake [document]; [completed] when the pages are complete without it. */
data class PreviewRetake(@JvmField val document: DocumentRecord?, @JvmField val completed: Boolean) : PreviewResult() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(document, flags)
        dest.writeInt(if (completed) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreviewRetake> {
            override fun createFromParcel(source: Parcel) =
                PreviewRetake(source.readParcelable(DocumentRecord::class.java.classLoader), source.readInt() == 1)
            override fun newArray(size: Int) = arrayOfNulls<PreviewRetake>(size)
        }
    }
}

/** The photo is accepted with the rotation the user gave it. */
data class PreviewAccepted(override val file: File?, override val rotation: Int?) : PreviewResult(), PhotoRotation {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(file?.path)
        dest.writeValue(rotation)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PreviewAccepted> {
            override fun createFromParcel(source: Parcel) =
                PreviewAccepted(source.readString()?.let(::File), source.readValue(Int::class.java.classLoader) as Int?)
            override fun newArray(size: Int) = arrayOfNulls<PreviewAccepted>(size)
        }
    }
}

/** What an upload of the pages came to. */
sealed class DocumentUploadResult

/** The pages are uploaded. */
data class DocumentUploaded(val document: Document) : DocumentUploadResult()

/** The single page uploaded turned out another type or country (with its sideness). */
data class DocumentTypeChanged(val country: String?, val idDocType: String?, val sideness: DocumentSideness) : DocumentUploadResult()

/** The document's chip can be read with [seed] (the access the server gave for it). */
data class MrtdSeedReady(val seed: AccessMode) : DocumentUploadResult()

/** The document needs its chip read, which can't be done. */
data class NfcError(val exception: Exception) : DocumentUploadResult()

/** The backend found problems with the pages: its warnings, the types still possible and the uploads. */
data class UploadWarnings(
    val hasWarnings: Boolean,
    val warnings: List<String>,
    val documentTypes: List<String>,
    val uploads: List<*>,
    val idDocType: String?,
) : DocumentUploadResult()

/** Where a page's upload stands. */
sealed class UploadState {
    companion object {
        /** The page is up. */
        @JvmStatic
        val FINISHED: UploadState get() = Done
    }
}

/** The page waits for its upload. */
object Pending : UploadState()

/** The page is up. */
object Done : UploadState()

/** The page is going up: [progress] percent sent. */
data class UploadProgress(val progress: Int) : UploadState()

/** A page waiting to be processed before it joins the pages. */
data class PendingDocument(val record: DocumentRecord)

/** Where a captured page goes (the screens' own kinds of it). */
open class DocumentTarget
