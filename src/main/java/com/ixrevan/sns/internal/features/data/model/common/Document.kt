package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcel
import android.os.Parcelable

/** The document a step works on: its type, and the type a test run substitutes for it, if any. */
data class Document(val documentType: DocumentType, val testDocumentType: DocumentType?) : Parcelable {
    val type: DocumentType get() = documentType

    override fun describeContents() = 0

    /** Parcelled as the two type values. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(documentType.value)
        dest.writeString(testDocumentType?.value)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Document> {
            override fun createFromParcel(source: Parcel) =
                Document(DocumentType(source.readString().orEmpty()), source.readString()?.let { DocumentType(it) })

            override fun newArray(size: Int) = arrayOfNulls<Document>(size)
        }
    }
}
