package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/** An error a screen shows; it travels to the error screen in a bundle (as its serialized form). */
abstract class ErrorModel : Parcelable, Serializable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ErrorModel> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as ErrorModel
            override fun newArray(size: Int) = arrayOfNulls<ErrorModel>(size)
        }
    }
}

/** A failure of a screen: the exception that ended it and its type (the document type it was working on, or what failed). */
open class ErrorDetails @JvmOverloads constructor(
    val exception: Throwable? = null,
    val type: Any? = null,
) : ErrorModel() {
    val throwable: Throwable? get() = exception
}
