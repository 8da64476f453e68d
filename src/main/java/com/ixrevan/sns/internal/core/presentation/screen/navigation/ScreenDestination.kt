package com.ixrevan.sns.internal.core.presentation.screen.navigation

import android.os.Parcel
import android.os.Parcelable
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType

/**
 * A screen of a step's own navigation. Destinations are kept in saved state, so they are
 * Parcelable, and they are compared by value.
 */
interface ScreenDestination : Parcelable

/** The email entry screen of the email confirmation. */
object EmailDestination : ScreenDestination {
    @JvmField
    val CREATOR = singleCreator(this)
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    override fun hashCode() = 1
    override fun toString() = "EmailDestination"
}

/** The phone entry screen of the phone confirmation. */
object PhoneDestination : ScreenDestination {
    @JvmField
    val CREATOR = singleCreator(this)
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    override fun hashCode() = 2
    override fun toString() = "PhoneDestination"
}

/** The result of a confirmation: [success] or not, for the [identifierType]. */
data class ScreenKey(val success: Boolean, val identifierType: ValidationIdentifierType) : ScreenDestination {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (success) 1 else 0)
        identifierType.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ScreenKey> {
            override fun createFromParcel(source: Parcel) =
                ScreenKey(source.readInt() == 1, ValidationIdentifierType.CREATOR.createFromParcel(source))
            override fun newArray(size: Int) = arrayOfNulls<ScreenKey>(size)
        }
    }
}

private fun <T : ScreenDestination> singleCreator(value: T) = object : Parcelable.Creator<T> {
    override fun createFromParcel(source: Parcel) = value
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int) = java.lang.reflect.Array.newInstance(value.javaClass, size) as Array<T?>
}

internal class CodeInputCreator : Parcelable.Creator<CodeInput> {
    override fun createFromParcel(source: Parcel) =
        CodeInput(source.readString()!!, ValidationIdentifierType.CREATOR.createFromParcel(source))
    override fun newArray(size: Int) = arrayOfNulls<CodeInput>(size)
}

internal class InstructionsCreator : Parcelable.Creator<Instructions> {
    override fun createFromParcel(source: Parcel) =
        Instructions(source.readString()!!, source.readString(), source.readString(), source.readString())
    override fun newArray(size: Int) = arrayOfNulls<Instructions>(size)
}
