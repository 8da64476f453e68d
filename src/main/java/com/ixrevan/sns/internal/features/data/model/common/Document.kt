package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcel
import android.os.Parcelable

/** The document a step works on: its type, the type a test run substitutes for it, if any, and whether it is submitted. */
data class Document(val documentType: DocumentType, val testDocumentType: DocumentType?, val submitted: Boolean = false) : Parcelable {
    val type: DocumentType get() = documentType

    /** Its pages have no sides (anything but an identity document). */
    val hasNoSideness: Boolean get() = !documentType.isIdentity()

    /** The document was sent for review already. */
    fun isSubmitted() = submitted

    override fun describeContents() = 0

    /** Parcelled as the two type values. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(documentType.value)
        dest.writeString(testDocumentType?.value)
        dest.writeInt(if (submitted) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Document> {
            override fun createFromParcel(source: Parcel) =
                Document(DocumentType(source.readString().orEmpty()), source.readString()?.let { DocumentType(it) }, source.readInt() == 1)

            override fun newArray(size: Int) = arrayOfNulls<Document>(size)
        }
    }
}
