package com.ixrevan.sns.internal.features.data.model.common

import com.ixrevan.sns.internal.features.data.model.common.remote.MsdkInitResponse
import kotlinx.serialization.json.JsonObject

/**
 * The session config from the init call: applicant and level, the countries offered and their
 * localized names (country code to name), and the intros to show before steps (idDocSetType to
 * the intro's title, subtitle, content blocks, action title and disclaimer), and the document
 * types accepted from each country for each document set.
 */
data class ConfigResult(
    val applicantId: String,
    val levelName: String?,
    val countries: List<String>,
    val localization: Map<String, String>,
    val instructions: Map<String, JsonObject> = emptyMap(),
    val documentsByCountries: Map<String, Map<String, List<String>>> = emptyMap(),
    val applicantDataFields: List<com.ixrevan.sns.internal.features.data.model.common.remote.RemoteFormField> = emptyList(),
    val phoneMasks: Map<String, com.ixrevan.sns.internal.features.data.model.common.remote.CountryCodeInfo> = emptyMap(),
    val nfcSettings: com.ixrevan.sns.internal.features.data.model.common.remote.NfcSettings? = null,
) {
    companion object {
        fun from(response: MsdkInitResponse) = ConfigResult(
            applicantId = response.applicantId,
            levelName = response.levelName,
            countries = response.countries,
            localization = response.countryNames,
            instructions = response.instructions,
            documentsByCountries = response.documentsByCountries,
            applicantDataFields = response.applicantDataFields,
            nfcSettings = response.nfcSettings,
            phoneMasks = response.phoneMasks.mapValues { (_, info) ->
                fun field(name: String) = (info[name] as? kotlinx.serialization.json.JsonPrimitive)?.content
                com.ixrevan.sns.internal.features.data.model.common.remote.CountryCodeInfo(field("name").orEmpty(), field("dialCode"), listOfNotNull(field("mask")))
            },
        )
    }
}
