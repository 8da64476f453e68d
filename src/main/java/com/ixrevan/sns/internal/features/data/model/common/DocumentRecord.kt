package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcel
import android.os.Parcelable
import java.io.File

/**
 * A page picked or captured for a document: its [file], the [thumbnail] shown for it, the [side] it
 * is of (null for a one-sided document), whether the camera took it and whether it is uploaded.
 */
data class DocumentRecord(
    val file: File?,
    val thumbnail: File? = null,
    val side: IdentitySide? = null,
    val isFromCamera: Boolean = false,
    val isUploaded: Boolean = false,
) : Parcelable {

    override fun describeContents() = 0

    /** Parcelled as the paths, the side's name and the two flags. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(file?.path)
        dest.writeString(thumbnail?.path)
        dest.writeString(side?.name)
        dest.writeInt(if (isFromCamera) 1 else 0)
        dest.writeInt(if (isUploaded) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentRecord> {
            override fun createFromParcel(source: Parcel) = DocumentRecord(
                source.readString()?.let(::File), source.readString()?.let(::File),
                source.readString()?.let(IdentitySide::valueOf), source.readInt() == 1, source.readInt() == 1,
            )

            override fun newArray(size: Int) = arrayOfNulls<DocumentRecord>(size)
        }
    }
}
