package com.ixrevan.sns.internal.core.presentation.android

import android.os.Parcel
import android.os.Parcelable

/** Where a screen's permission check is; kept in the screen's saved state. */
interface PermissionState : Parcelable

/** No check is running. */
object RetryContinuation : PermissionState {
    override fun toString() = "Idle"
    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = Unit

    @JvmField
    val CREATOR = object : Parcelable.Creator<RetryContinuation> {
        override fun createFromParcel(source: Parcel) = RetryContinuation
        override fun newArray(size: Int) = arrayOfNulls<RetryContinuation>(size)
    }
}

/** Reads a CheckingState back in the order writeToParcel wrote it. */
class CheckingStateCreator : Parcelable.Creator<CheckingState> {
    override fun createFromParcel(source: Parcel): CheckingState {
        val permissions = LinkedHashSet<Permission>()
        repeat(source.readInt()) {
            @Suppress("DEPRECATION")
            permissions += source.readParcelable<Permission>(CheckingState::class.java.classLoader)!!
        }
        return CheckingState(permissions, source.readInt() != 0, source.readInt() != 0, source.readInt())
    }

    override fun newArray(size: Int) = arrayOfNulls<CheckingState>(size)
}
