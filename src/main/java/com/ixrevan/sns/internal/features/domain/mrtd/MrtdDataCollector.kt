/*
 * Turns an applicant's NFC document records into an access mode for reading a chip, or into a
 * failure when NFC is required and no access data exists. readMrtdData is the entry point: it
 * returns early when the applicant's NFC mode is disabled, asks readDocumentMrtd for one candidate
 * per record, and prefers a KinegramAccess over any other result. For each record,
 * readDocumentMrtd builds a BasicAccess from the seed and gets a KinegramAccess from
 * createMrtdResult, which reads the client URL and ID from the repository's config. It then
 * combines the two according to the record's access mode.
 */
package com.ixrevan.sns.internal.features.domain.mrtd

import com.ixrevan.sns.core.data.model.SNSGeneralException
import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.features.data.model.common.AccessMode
import com.ixrevan.sns.internal.features.data.model.common.ApplicantDocument
import com.ixrevan.sns.internal.features.data.model.common.BasicAccess
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.KinegramAccess
import com.ixrevan.sns.internal.features.data.model.common.MRTDError
import com.ixrevan.sns.internal.features.data.model.common.MRTDInstructionType
import com.ixrevan.sns.internal.features.data.model.common.remote.MrtdConfig
import com.ixrevan.sns.internal.features.data.model.common.remote.NfcDocumentInfo
import com.ixrevan.sns.internal.log.SnsLog

/**
 * Holds the repository that supplies the NFC settings, and an MrtdDataSender used here only to
 * report missing access data.
 */
internal class MrtdDataCollector(container: DependencyContainer) {

    private val repository = container.dynamicRepository
    private val accessErrorHandler = MrtdDataSender(container)

    @JvmName("readMrtdData")
    suspend fun readMrtdData(
        document: Document,
        applicantDocument: ApplicantDocument,
        nfcDocuments: ArrayList<NfcDocumentInfo>,
    ): Result<AccessMode?> {
        // The comparison ignores case, so "Disabled" also skips; a null nfcMode does not match,
        // and processing continues.
        if (applicantDocument.nfcMode?.equals("disabled", true) == true) {
            SnsLog.d("SumSubNfc", "NFC disabled, skipping..")
            return Result.success(null)
        }

        // NFC reading is optional unless a mode other than "optional" is set
        val nfcReadOptional = applicantDocument.nfcMode?.equals("optional", true) ?: true
        // Records that lack config or identifiers, or that have an unknown access mode, yield null
        // and are dropped, so mrtdResults can be empty.
        val mrtdResults = nfcDocuments.mapNotNull { readDocumentMrtd(it, document, nfcReadOptional) }
        // Example: [BasicAccess, KinegramAccess] picks the KinegramAccess, [BasicAccess] picks the
        // BasicAccess, and an empty list leaves null.
        var mrtdAccess = mrtdResults.firstOrNull { it is KinegramAccess } ?: mrtdResults.firstOrNull()

        val missingDataException = when {
            mrtdAccess == null -> {
                SnsLog.d("SumSubNfc", "Skipping NFC check - missing info, nfcMode=${applicantDocument.nfcMode}, docType=${document.type}")

                // Only an explicit "required" mode, in any case, leads to the error path; a null
                // or other mode returns success with null.
                val required = applicantDocument.nfcMode?.equals("required", true) == true
                if (required) {
                    SnsLog.e("SumSubNfc", "NFC required but some values are missing, should be rejected in dashboard. docType=${document.type}")

                    val nfcInfo = nfcDocuments.firstOrNull()
                    // The error is sent with the first record's values even if they are null; with
                    // an empty list all three are null.
                    accessErrorHandler.sendMrtdError(nfcInfo?.imageId, nfcInfo?.country, nfcInfo?.idDocType, MRTDError.AccessDataMissing)

                    val anyAccessDataPresent = nfcDocuments.any { it.hasAccessData }

                    // A failure is returned only when no record reports access data; if some
                    // record has it yet gave no access, the error is sent but success with null is
                    // returned.
                    if (!anyAccessDataPresent) {
                        SNSGeneralException(
                            message = "NFC required but mrtdSeed=null, should have been rejected in dashboard.",
                            code = "mrtdAccessDataMissing"
                        )
                    } else null
                } else null
            }

            else -> null
        }

        if (missingDataException != null) {
            return Result.failure(missingDataException)
        } else {
            return Result.success(mrtdAccess)
        }
    }

    /**
     * Returns null when the record lacks mrtdConfig, idDocType, country or imageId, or when
     * accessMode is neither "basic" nor "kinegram".
     */
    suspend fun readDocumentMrtd(nfcDocument: NfcDocumentInfo, document: Document, nfcReadOptional: Boolean): AccessMode? {
        val nfcSessionInfo = nfcDocument.mrtdConfig
        if (nfcSessionInfo == null) {
            return null
        }

        val idDocType = nfcDocument.idDocType
        val country = nfcDocument.country
        val imageId = nfcDocument.imageId
        if (idDocType == null || country == null || imageId == null) {
            SnsLog.e("SumSubNfc", "idDocType, country or imageId is null: idDocType=$idDocType, country=$country, imageId=$imageId")
            return null
        }

        var basicAccess: BasicAccess? = null
        var kinegramAccess: KinegramAccess? = null

        SnsLog.d("SumSubNfc", "NfcSessionInfo: $nfcSessionInfo")

        val mrtdSeed = nfcSessionInfo.mrtdSeed
        // Without a seed no BasicAccess is built, but the Kinegram path below is still tried.
        if (mrtdSeed == null) {
            SnsLog.w("SumSubNfc", "MrtdSeed is null")
        } else {
            // attempts defaults to 1; a missing, zero or negative maxAttempts means no limit, e.g.
            // maxAttempts 0 gives Int.MAX_VALUE.
            val nfcAttempts = nfcSessionInfo.attempts ?: 1
            val nfcMaxAttempts = nfcSessionInfo.maxAttempts?.takeIf { it > 0 } ?: Int.MAX_VALUE
            // An instruction type string that matches no MRTDInstructionType value, ignoring case,
            // becomes null.
            val instructionType = nfcSessionInfo.instructionType?.let { type ->
                MRTDInstructionType.entries.firstOrNull { it.value.equals(type, true) }
            }

            basicAccess = BasicAccess(
                document,
                idDocType,
                country,
                imageId,
                nfcReadOptional,
                nfcAttempts,
                nfcMaxAttempts,
                instructionType,
                null,
                0,
                mrtdSeed,
                nfcSessionInfo.sessionToken
            )
        }

        // Built whatever the access mode, so the config is loaded even for basic records.
        kinegramAccess = createMrtdResult(document, idDocType, country, imageId, nfcReadOptional, nfcSessionInfo)

        return when {
            // Basic mode needs the seed: without it the result is null even when Kinegram data
            // exists.
            nfcSessionInfo.accessMode.equals("basic", true) -> {
                basicAccess?.withKinegramAccess(kinegramAccess, 0)
            }
            nfcSessionInfo.accessMode.equals("kinegram", true) -> {
                // Kinegram mode falls back to the basic access alone when the Kinegram values are
                // incomplete; both may be null.
                if (kinegramAccess != null) kinegramAccess.withBasicAccess(basicAccess, 0) else basicAccess
            }
            else -> null
        }
    }

    suspend fun createMrtdResult(
        document: Document,
        idDocType: String,
        country: String,
        imageId: String,
        nfcReadOptional: Boolean,
        nfcSessionInfo: MrtdConfig
    ): KinegramAccess? {

        // A config without data or nfcSettings leaves both client values null, which makes the
        // result null below.
        val nfcSettings = repository.loadConfig(false).data?.nfcSettings

        val clientUrl = nfcSettings?.clientUrl
        val clientId = nfcSettings?.clientId

        val documentNumber = nfcSessionInfo.documentNumber
        val dateOfBirth = nfcSessionInfo.birthDate
        val dateOfExpiry = nfcSessionInfo.expirationDate
        val emrtdSessionId = nfcSessionInfo.emrtdSessionId

        if (clientUrl == null || clientId == null ||
            documentNumber == null || dateOfBirth == null || dateOfExpiry == null || emrtdSessionId == null) {

            // Builds a comma-separated list of the missing names for the log, e.g. "clientId,
            // birthDate".
            val missingValues = listOfNotNull(
                "clientUrl".takeIf { clientUrl == null },
                "clientId".takeIf { clientId == null },
                "documentNumber".takeIf { documentNumber == null },
                "birthDate".takeIf { dateOfBirth == null },
                "expirationDate".takeIf { dateOfExpiry == null },
                "emrtdSessionId".takeIf { emrtdSessionId == null }
            ).joinToString { it }

            SnsLog.w("SumSubNfc", "Some values are missing: $missingValues")
            return null
        }

        // Same defaults as in readDocumentMrtd: attempts 1, and a missing or non-positive
        // maxAttempts means Int.MAX_VALUE.
        val nfcAttempts = nfcSessionInfo.attempts ?: 1
        val nfcMaxAttempts = nfcSessionInfo.maxAttempts?.takeIf { it > 0 } ?: Int.MAX_VALUE
        val instructionType = nfcSessionInfo.instructionType?.let { type ->
            MRTDInstructionType.entries.firstOrNull { it.value.equals(type, true) }
        }
        val series = nfcSessionInfo.seriesNumber

        // No session token yet; no other reader to fall back to and no reads made (null and 0).
        return KinegramAccess(
            document = document,
            idDocType = idDocType,
            country = country,
            imageId = imageId,
            nfcReadOptional = nfcReadOptional,
            nfcAttempts = nfcAttempts,
            nfcMaxAttempts = nfcMaxAttempts,
            instructionType = instructionType,
            sessionToken = null,
            fallback = null,
            attempt = 0,
            kinegramServerUrl = clientUrl,
            kinegramMasterClientId = clientId,
            kinegramSeries = series,
            kinegramSessionId = emrtdSessionId,
            kinegramDocumentNumber = documentNumber,
            kinegramDateOfBirth = dateOfBirth,
            kinegramDateOfExpiry = dateOfExpiry,
        )
    }
}
