package com.ixrevan.sns.internal.features.data.model.common.remote

import kotlinx.serialization.Serializable

/**
 * The server's NFC data for an uploaded document page: the MRZ seed for a basic chip read, the
 * attempt limits, the tips' instruction type, which reader ("basic" or "kinegram") and what the
 * Kinegram reader needs.
 */
@Serializable
data class MrtdConfig(
    val mrtdSeed: String? = null,
    val attempts: Int? = null,
    val maxAttempts: Int? = null,
    val instructionType: String? = null,
    val sessionToken: String? = null,
    val accessMode: String? = null,
    val documentNumber: String? = null,
    val birthDate: String? = null,
    val expirationDate: String? = null,
    val emrtdSessionId: String? = null,
    val seriesNumber: String? = null,
)

/** An uploaded document page as the server recognised it, with its NFC data when its chip is to be read. */
@Serializable
data class NfcDocumentInfo(
    val idDocType: String? = null,
    val country: String? = null,
    val imageId: String? = null,
    val mrtdConfig: MrtdConfig? = null,
    /** What the backend found wrong with the page ("sameSides", …). */
    val warnings: List<String>? = null,
) : android.os.Parcelable {
    override fun describeContents() = 0

    /** Parcelled as its JSON. */
    override fun writeToParcel(dest: android.os.Parcel, flags: Int) =
        dest.writeString(kotlinx.serialization.json.Json.encodeToString(serializer(), this))

    companion object {
        @JvmField
        val CREATOR = object : android.os.Parcelable.Creator<NfcDocumentInfo> {
            override fun createFromParcel(source: android.os.Parcel) =
                kotlinx.serialization.json.Json.decodeFromString(serializer(), source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<NfcDocumentInfo>(size)
        }
    }

    /** The server has data to open the chip with. */
    val hasAccessData: Boolean get() = mrtdConfig?.mrtdSeed != null || mrtdConfig?.documentNumber != null
}

/** Where the Kinegram reader connects, from the session's config. */
@Serializable
data class NfcSettings(val clientUrl: String? = null, val clientId: String? = null, val dataGroups: String? = null)
