package com.ixrevan.sns.internal.features.data.model.common.remote

import android.os.Parcel
import android.os.Parcelable

/** A country's dialling code and the phone masks used there; parcelled as the code, then the masks. */
class CountryCodeInfo(@JvmField val code: String?, @JvmField val masks: List<String>) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeStringList(masks)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CountryCodeInfo> {
            override fun createFromParcel(parcel: Parcel) =
                CountryCodeInfo(parcel.readString(), parcel.createStringArrayList().orEmpty())

            override fun newArray(size: Int) = arrayOfNulls<CountryCodeInfo>(size)
        }
    }
}
