package com.ixrevan.sns.internal.features.data.model.common.remote

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * The session the init call opens: its token, the applicant and level, the countries offered
 * with their names, the intros to show before steps (by idDocSetType), and the document types
 * accepted from each country for each document set (country to idDocSetType to idDocTypes).
 */
@Serializable
data class MsdkInitResponse(
    val token: String,
    val applicantId: String,
    val levelName: String? = null,
    val actionId: String? = null,
    val countries: List<String> = emptyList(),
    val countryNames: Map<String, String> = emptyMap(),
    val instructions: Map<String, JsonObject> = emptyMap(),
    val documentsByCountries: Map<String, Map<String, List<String>>> = emptyMap(),
    val applicantDataFields: List<RemoteFormField> = emptyList(),
    val phoneMasks: Map<String, PhoneMask> = emptyMap(),
    val nfcSettings: NfcSettings? = null,
    val flowType: com.ixrevan.sns.core.data.model.FlowType? = null,
    val ekycSources: Map<String, List<com.ixrevan.sns.internal.features.data.model.common.DocumentItem>>? = null,
    val skipEkycOauth: Boolean? = null,
    /** The document types' definitions by country and idDocType (doubleSided). */
    val docTypes: JsonObject? = null,
)

/** One entry of the agreements list: the country it applies to and its text. */
@Serializable
data class RemoteCountryItem(
    val country: String,
    val text: String,
)

/** A country's dial code and the masks of its phone numbers ('#' stands for a digit). */
@Serializable
data class PhoneMask(
    val dialCode: String,
    val masks: List<String> = emptyList(),
)
