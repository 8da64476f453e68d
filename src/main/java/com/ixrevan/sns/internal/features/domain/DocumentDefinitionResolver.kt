/*
 * Works out the country, document type and sideness for capturing a document, starting from the
 * SDK-wide preferred document definitions. resolve takes the preferred definition for the
 * document's type from SdkHolder and checks the definition's country against the localization map
 * of the current dynamic config. It then settles the country and requires the definition's
 * idDocType to be among the types resolved for that country before asking sidenessResolver. Any
 * failed step logs under the "DocCapture" tag and returns null instead of a partial result.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.core.data.model.SNSDocumentDefinition
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.domain.documents.DocumentDefinitionResult
import com.ixrevan.sns.internal.log.SnsLog

internal class DocumentDefinitionResolver(
    private val dynamicConfig: DynamicStringsHolder,
    private val countryResolver: DocumentRepository2,
    private val docTypeResolver: DocumentDataSource,
    private val sidenessResolver: SidenessResolver,
) {

    private val tag = "DocCapture"

    suspend fun resolve(document: Document, country: String?): DocumentDefinitionResult? {
        val preferredDefinition = findPreferredDefinition(document)

        if (preferredDefinition == null) {
            logDebug("Can not get preferred definition.")
            return null
        }

        val definitionCountry = preferredDefinition.country

        // The keys of the localization map serve as the set of valid countries.
        val countriesMap = (dynamicConfig.repository as DynamicDataRepository).currentConfig()?.localization

        // A missing map rejects every definition, even one with no country. A definition with a
        // null country passes this check whenever the map exists.
        if (countriesMap == null || (definitionCountry != null && !countriesMap.containsKey(definitionCountry))) {
            logDebug("Preferred definition's country is not valid. Definition country: $definitionCountry.")
            return null
        }

        // The definition's own country wins; the caller's country reaches countryResolver only
        // when the definition names none.
        val finalCountry = definitionCountry ?: countryResolver.resolveCountry(document, country).country
        val docTypes = docTypeResolver.resolveDocTypes(document, finalCountry)

        // Equality with idDocType is the only match; a type not offered for finalCountry ends
        // resolution.
        val definitionDocType = docTypes.find { preferredDefinition.idDocType == it }

        if (definitionDocType == null) {
            logDebug("Can not find definition document type for country. Definition document: ${preferredDefinition.idDocType},country: $finalCountry")
            return null
        }

        val sidenessResult = sidenessResolver.resolveDocumentSideness(document, finalCountry, definitionDocType)
        val result = DocumentDefinitionResult(finalCountry, definitionDocType, sidenessResult)
        return result
    }

    private fun findPreferredDefinition(document: Document): SNSDocumentDefinition? {
        // A submitted document takes no preferred definition.
        if (document.isSubmitted()) {
            logDebug("Document is submitted.")
            return null
        }

        val allPreferredDefinitions = preferredDefinitions()

        logDebug("Preferred definitions=$allPreferredDefinitions")

        if (allPreferredDefinitions == null) {
            logDebug("Preferred definitions are empty.")
            return null
        }

        // Definitions are keyed by the string value of the document type, not by the type object.
        val preferredDefinition = allPreferredDefinitions[document.type.value]

        // A missing entry is only logged here; the null still goes back to resolve, which stops
        // there.
        if (preferredDefinition == null) {
            logDebug("Can not find preferred definition for the document type: ${document.type}.")
        }

        return preferredDefinition
    }

    private fun preferredDefinitions(): Map<String, SNSDocumentDefinition>? {
        return SdkHolder.preferredDocumentsDefinitions
    }

    private fun logDebug(message: String) {
        SnsLog.d(tag, message)
    }
}
