/*
 * Decides whether a document that needs NFC must fail because NFC can't be used on this device,
 * and if so reports the reason and returns a typed result. mapError first runs the three
 * NfcAvailabilityChecker checks, then loads the cached applicant to read the document's nfcMode,
 * and only then calls MrtdDataSender.
 */
package com.ixrevan.sns.internal.features.domain.mrtd

import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.MRTDError
import com.ixrevan.sns.internal.log.logSdk

/**
 * For a document that requires NFC while NFC is unavailable, reports the matching MRTDError
 * and returns a result for it; otherwise returns null.
 */
internal class MrtdErrorMapper(container: DependencyContainer) {

    private val dynamicRepository = container.dynamicRepository
    private val checker = NfcAvailabilityChecker(container)
    private val sender = MrtdDataSender(container)

    suspend fun mapError(document: Document, imageId: String?): MrtdErrorResult? {
        // Checks run in order and the first failure wins: if the module is disabled and permission
        // is also missing, the error is ModuleNotFound. If all pass, null returns before any
        // applicant load.
        val error = when {
            !checker.moduleEnabled -> MRTDError.ModuleNotFound
            !NfcAvailabilityChecker.isNfcSupported(checker.capabilityProvider()) -> MRTDError.HardwareUnavailable
            !checker.nfcPermissionGranted -> MRTDError.ModuleMisconfigured
            else -> return null
        }

        val applicantData = dynamicRepository.loadApplicant(forceReload = false).data

        val applicantDocument = applicantData?.getDocument(document.type) ?: return null

        val nfcRequirement = applicantDocument.nfcMode
        // Case-insensitive, so "REQUIRED" counts; a null or any other mode returns null and
        // nothing is sent.
        if (nfcRequirement == null || !nfcRequirement.equals("required", ignoreCase = true)) {
            return null
        }

        logSdk.d("SumSubNfc", "NFC required but unavailable, docType=${document.type}")

        // Sent without country and document type.
        val sendResult = sender.sendMrtdError(
            imageId = imageId,
            country = null,
            idDocType = null,
            error = error,
        )

        // A failed send doesn't change which result is returned; its exception rides along, null
        // on success.
        val sendError = sendResult.exceptionOrNull()
        return when (error) {
            MRTDError.ModuleNotFound -> MrtdErrorResult.ModuleNotFoundResult(sendError)
            MRTDError.HardwareUnavailable -> MrtdErrorResult.HardwareUnavailableResult(sendError)
            MRTDError.ModuleMisconfigured -> MrtdErrorResult.ModuleMisconfiguredResult(sendError)
            else -> MrtdErrorResult.UnknownMrtdResult(sendError)
        }
    }
}
