package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * A page picked or captured for a document: the working [file] (rotated and uploaded), the
 * [sourceFile] it was taken from (decoded for the preview), the [side] it is of (null for a
 * one-sided document), its identity type, subtype and country once known, whether the page says
 * a second side follows, and whether the camera took it and it is uploaded.
 */
data class DocumentRecord(
    @JvmField val file: File?,
    @JvmField val sourceFile: File? = null,
    @JvmField val side: IdentitySide? = null,
    @JvmField val isFromCamera: Boolean = false,
    @JvmField val isUploaded: Boolean = false,
    @JvmField val idDocType: String? = null,
    @JvmField val idDocSubType: String? = null,
    @JvmField val country: String? = null,
    @JvmField val hasSecondSide: Boolean? = null,
    @JvmField val isCaptured: Boolean = false,
) : Parcelable {

    override fun describeContents() = 0

    /** Parcelled field by field, a file as its path and the side as its name. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(file?.path)
        dest.writeString(sourceFile?.path)
        dest.writeString(side?.name)
        dest.writeInt(if (isFromCamera) 1 else 0)
        dest.writeInt(if (isUploaded) 1 else 0)
        dest.writeString(idDocType)
        dest.writeString(idDocSubType)
        dest.writeString(country)
        dest.writeValue(hasSecondSide)
        dest.writeInt(if (isCaptured) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentRecord> {
            override fun createFromParcel(source: Parcel) = DocumentRecord(
                source.readString()?.let(::File), source.readString()?.let(::File),
                source.readString()?.let(IdentitySide::valueOf), source.readInt() == 1, source.readInt() == 1,
                source.readString(), source.readString(), source.readString(),
                source.readValue(Boolean::class.java.classLoader) as Boolean?, source.readInt() == 1,
            )

            override fun newArray(size: Int) = arrayOfNulls<DocumentRecord>(size)
        }
    }
}

/** What a picker hands back besides a single page. */
interface CompositeResult

/** The pages a picker took at once (a multi-page or combined capture). */
data class DocumentResults(val documents: List<DocumentRecord>) : CompositeResult, Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeTypedList(documents)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentResults> {
            override fun createFromParcel(source: Parcel) = DocumentResults(source.createTypedArrayList(DocumentRecord.CREATOR).orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<DocumentResults>(size)
        }
    }
}

/** The picker's pages under the name the capture state keeps them by. */
typealias CompositeDocumentPickerResult = DocumentResults
