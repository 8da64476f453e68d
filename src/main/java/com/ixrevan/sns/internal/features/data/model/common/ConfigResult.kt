package com.ixrevan.sns.internal.features.data.model.common

import com.ixrevan.sns.internal.features.data.model.common.remote.CountryCodeInfo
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
    /** Country code to its dial code and phone masks. */
    val phoneMasks: Map<String, CountryCodeInfo> = emptyMap(),
    val nfcSettings: com.ixrevan.sns.internal.features.data.model.common.remote.NfcSettings? = null,
    /** How the SDK runs the flow; a consent step with nothing to choose ends by it. */
    val flowType: com.ixrevan.sns.core.data.model.FlowType? = null,
    /** The eKYC sources by country. */
    val ekycSources: Map<String, List<DocumentItem>>? = null,
    /** The OAuth sources' instructions are skipped. */
    val skipEkycOauth: Boolean? = null,
    /** The document types' definitions: country to idDocType to its fields (doubleSided). */
    val docTypes: Map<String, Any?> = emptyMap(),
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
            phoneMasks = response.phoneMasks.mapValues { (code, mask) -> CountryCodeInfo(response.countryNames[code] ?: code, mask.dialCode, mask.masks) },
            nfcSettings = response.nfcSettings,
            flowType = response.flowType,
            ekycSources = response.ekycSources,
            skipEkycOauth = response.skipEkycOauth,
            docTypes = (response.docTypes?.let { plain(it) } as Map<String, Any?>?).orEmpty(),
        )

        /** A JSON object as plain maps, lists and values. */
        private fun plain(element: kotlinx.serialization.json.JsonElement): Any? = when (element) {
            is kotlinx.serialization.json.JsonObject -> element.mapValues { plain(it.value) }
            is kotlinx.serialization.json.JsonArray -> element.map(::plain)
            is kotlinx.serialization.json.JsonNull -> null
            is kotlinx.serialization.json.JsonPrimitive -> if (element.isString) element.content else element.content.toBooleanStrictOrNull() ?: element.content.toDoubleOrNull()
        }
    }
}
