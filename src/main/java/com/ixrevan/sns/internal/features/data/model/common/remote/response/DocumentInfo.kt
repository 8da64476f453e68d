package com.ixrevan.sns.internal.features.data.model.common.remote.response

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Why a step is restricted (the restriction code, sent as "reason"), until when (epoch ms), and
 * whether a reload may lift it; it travels to the restrictions screen in its arguments.
 */
@Serializable
data class DocumentInfo(
    val status: String? = null,
    @SerialName("reason") val restrictionCode: String? = null,
    val until: Long? = null,
    val retryable: Boolean? = null,
) : Parcelable, java.io.Serializable {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeSerializable(this)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DocumentInfo> {
            override fun createFromParcel(source: Parcel) = source.readSerializable() as DocumentInfo
            override fun newArray(size: Int) = arrayOfNulls<DocumentInfo>(size)
        }
    }
}

object DocumentInfoSerializer : KSerializer<DocumentInfo> by DocumentInfo.serializer()
