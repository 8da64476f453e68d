package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcel
import android.os.Parcelable
import com.ixrevan.sns.internal.log.SnsLog

/** A Parcelable.Creator that reads one value with [block]. */
inline fun <reified T> createParcel(crossinline block: (Parcel) -> T): Parcelable.Creator<T> =
    object : Parcelable.Creator<T> {
        override fun createFromParcel(source: Parcel): T = block(source)

        override fun newArray(size: Int): Array<T?> = arrayOfNulls(size)
    }

/** The constant named [name], or null with a warning when there is none. */
inline fun <reified T : Any> enumValueOrLogWarning(name: String?, tag: String): T? =
    T::class.java.enumConstants?.firstOrNull { (it as Enum<*>).name == name }
        ?: null.also { SnsLog.logger.w(tag, "unknown ${T::class.java.simpleName} value: $name") }
