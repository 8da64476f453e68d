/*
 * Enum of photo counts that is Parcelable by writing its constant name as a string; CREATOR reads
 * that string back into a constant and uses ONE when the lookup returns null.
 */
package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcel
import android.os.Parcelable

enum class PhotosAmount: Parcelable {
    ONE,
    TWO,
    SOME;

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(name)

    internal companion object {

        private const val TAG = "PhotosAmount"

        @JvmField
        val CREATOR = createParcel<PhotosAmount> {
            val string = it.readString()
            enumValueOrLogWarning(string, TAG) ?: ONE
        }

    }
}
