package com.ixrevan.sns.internal.features.data.model.common.remote

import kotlinx.serialization.Serializable

/** The applicant's personal data: field name to value, plus the contact identifiers. */
@Serializable
data class ApplicantDataResponse(
    val id: String,
    val fields: Map<String, String> = emptyMap(),
    val email: String? = null,
    val phone: String? = null,
)

/** Fields to change; a field left out keeps its value. */
@Serializable
data class ApplicantDataForm(
    val fields: Map<String, String> = emptyMap(),
    val email: String? = null,
    val phone: String? = null,
)

/** The identifier to confirm: an email or a phone. */
@Serializable
data class ApplicantDataModel(
    val email: String? = null,
    val phone: String? = null,
)

@Serializable
data class PaymentSourceInfo(
    val type: String? = null,
    val fields: Map<String, String> = emptyMap(),
)

@Serializable
data class ProofOfResidenceGpsAddress(
    val latitude: Double,
    val longitude: Double,
    val address: Map<String, String> = emptyMap(),
)

/** MRTD chip read result: the data groups read, or the MRTDError value that stopped the read. */
@Serializable
data class NfcData(
    val documentType: String? = null,
    val dataGroups: Map<String, String> = emptyMap(),
    val error: String? = null,
    /** The uploaded page whose chip was read. */
    val imageId: String? = null,
    val country: String? = null,
)

@Serializable
data class EkycSubmitData(
    val fields: Map<String, String> = emptyMap(),
)

/** Confirms an eKYC check with the [code] the applicant got, or reports the [error] that stopped it on the device. */
@Serializable
data class EkycConfirmData(
    val code: String? = null,
    val error: String? = null,
)

@Serializable
data class VideoIdentLanguagesResponse(
    val languages: List<String> = emptyList(),
)

@Serializable
data class ResourceUploadResponse(
    val imageId: Int,
    val idDocSetType: String? = null,
    /** The page's NFC data, where its chip is to be read. */
    val mrtdConfig: MrtdConfig? = null,
)

@Serializable
data class ActionResourceUploadResponse(
    val imageId: Int,
    val actionId: String? = null,
    val mrtdConfig: MrtdConfig? = null,
)
