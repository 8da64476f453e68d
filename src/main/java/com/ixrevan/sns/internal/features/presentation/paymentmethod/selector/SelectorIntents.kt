package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector

import android.os.Parcel
import android.os.Parcelable
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.internal.features.data.model.common.PhotosAmount

/** The user pressed Continue on the selector. */
object ContinueClicked : ViewIntent

/** The selector screen resumed (also on the way back from the bank-card flow). */
object ScreenResumed : ViewIntent

/** What the selector hands to the bank-card flow and gets back with its result: how many photos of the card to take. */
class BankCardPayload(val photosAmount: PhotosAmount) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeParcelable(photosAmount, flags)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<BankCardPayload> {
            @Suppress("DEPRECATION")
            override fun createFromParcel(source: Parcel) =
                BankCardPayload(source.readParcelable(PhotosAmount::class.java.classLoader) ?: PhotosAmount.ONE)
            override fun newArray(size: Int) = arrayOfNulls<BankCardPayload>(size)
        }
    }
}
