package com.ixrevan.sns.internal.features.data.model.common

import android.os.Parcel
import android.os.Parcelable

/**
 * What the NFC screen needs to read one document's chip: the document, its uploaded page
 * (idDocType, country, imageId), the attempt limits from the server, and the other reader's access
 * ([fallback]) that the user may switch to after [attempt] failed reads. Kinegram access reads
 * through the Kinegram server; basic access reads the chip with the MRZ seed.
 */
sealed class AccessMode : Parcelable {
    abstract val document: Document
    abstract val idDocType: String
    abstract val country: String
    abstract val imageId: String
    abstract val nfcReadOptional: Boolean
    abstract val nfcAttempts: Int
    abstract val nfcMaxAttempts: Int
    abstract val instructionType: MRTDInstructionType?
    abstract val fallback: AccessMode?
    abstract val attempt: Int

    /** An optional read can be skipped at once, a required one after its maximum attempts; without a maximum never. */
    val isSkipLimited: Boolean get() = nfcReadOptional || nfcMaxAttempts != Int.MAX_VALUE
    val skipAttempts: Int get() = if (nfcReadOptional) 0 else nfcMaxAttempts

    /** Failed reads before the other reader is offered. */
    val fallbackAttempts: Int get() = nfcAttempts

    val fallbackAccess: AccessMode? get() = fallback

    // The texts that the intro and tips take by instruction type; the screen formats them itself.
    val primaryInstruction: String? get() = instructionType?.value
    val secondaryInstruction: String? get() = null

    fun applicantId() = imageId
    fun docSetType() = country
    fun docType() = idDocType

    /** This access with [fallback] to switch to and [attempt] reads already made. */
    abstract fun withAttempts(fallback: AccessMode?, attempt: Int): AccessMode

    fun withKinegramAccess(kinegramAccess: KinegramAccess?, attempt: Int) = withAttempts(kinegramAccess, attempt)
    fun withBasicAccess(basicAccess: BasicAccess?, attempt: Int) = withAttempts(basicAccess, attempt)
    fun accessData(fallback: AccessMode?, attempt: Int) = withAttempts(fallback, attempt)

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (this is BasicAccess) 0 else 1)
        parcel.writeString(document.documentType.value)
        parcel.writeString(document.testDocumentType?.value)
        listOf(idDocType, country, imageId).forEach(parcel::writeString)
        parcel.writeInt(if (nfcReadOptional) 1 else 0)
        parcel.writeInt(nfcAttempts)
        parcel.writeInt(nfcMaxAttempts)
        parcel.writeInt(instructionType?.ordinal ?: -1)
        parcel.writeParcelable(fallback, flags)
        parcel.writeInt(attempt)
        when (this) {
            is BasicAccess -> listOf(mrtdSeed, sessionToken)
            is KinegramAccess -> listOf(sessionToken, kinegramServerUrl, kinegramMasterClientId, kinegramSeries, kinegramSessionId,
                kinegramDocumentNumber, kinegramDateOfBirth, kinegramDateOfExpiry)
        }.forEach(parcel::writeString)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AccessMode> {
            override fun createFromParcel(parcel: Parcel): AccessMode {
                val basic = parcel.readInt() == 0
                val document = Document(DocumentType(parcel.readString()!!), parcel.readString()?.let(::DocumentType))
                val idDocType = parcel.readString()!!
                val country = parcel.readString()!!
                val imageId = parcel.readString()!!
                val optional = parcel.readInt() == 1
                val attempts = parcel.readInt()
                val maxAttempts = parcel.readInt()
                val instructionType = parcel.readInt().let { MRTDInstructionType.entries.getOrNull(it) }
                @Suppress("DEPRECATION")
                val fallback = parcel.readParcelable<AccessMode>(AccessMode::class.java.classLoader)
                val attempt = parcel.readInt()
                return if (basic) {
                    BasicAccess(document, idDocType, country, imageId, optional, attempts, maxAttempts, instructionType, fallback, attempt,
                        parcel.readString()!!, parcel.readString())
                } else {
                    KinegramAccess(document, idDocType, country, imageId, optional, attempts, maxAttempts, instructionType,
                        parcel.readString(), fallback, attempt, parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                        parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
                }
            }

            override fun newArray(size: Int) = arrayOfNulls<AccessMode>(size)
        }
    }
}

/** Reads the chip itself: BAC with the MRZ seed (document number, birth and expiry dates with their check digits). */
data class BasicAccess(
    override val document: Document,
    override val idDocType: String,
    override val country: String,
    override val imageId: String,
    override val nfcReadOptional: Boolean,
    override val nfcAttempts: Int,
    override val nfcMaxAttempts: Int,
    override val instructionType: MRTDInstructionType?,
    override val fallback: AccessMode? = null,
    override val attempt: Int = 0,
    val mrtdSeed: String,
    val sessionToken: String?,
) : AccessMode() {
    override fun withAttempts(fallback: AccessMode?, attempt: Int) = copy(fallback = fallback, attempt = attempt)
}

/** Reads the chip through the Kinegram server, which validates it for the session [kinegramSessionId]. */
data class KinegramAccess(
    override val document: Document,
    override val idDocType: String,
    override val country: String,
    override val imageId: String,
    override val nfcReadOptional: Boolean,
    override val nfcAttempts: Int,
    override val nfcMaxAttempts: Int,
    override val instructionType: MRTDInstructionType?,
    val sessionToken: String?,
    override val fallback: AccessMode? = null,
    override val attempt: Int = 0,
    val kinegramServerUrl: String,
    val kinegramMasterClientId: String,
    val kinegramSeries: String?,
    val kinegramSessionId: String,
    val kinegramDocumentNumber: String,
    val kinegramDateOfBirth: String,
    val kinegramDateOfExpiry: String,
) : AccessMode() {
    override fun withAttempts(fallback: AccessMode?, attempt: Int) = copy(fallback = fallback, attempt = attempt)

    // The names the Kinegram reader and the scan analytics read.
    @JvmField val url = kinegramServerUrl
    @JvmField val clientId = kinegramMasterClientId
    @JvmField val validationId = kinegramSessionId
    @JvmField val sessionId = kinegramSessionId
}
