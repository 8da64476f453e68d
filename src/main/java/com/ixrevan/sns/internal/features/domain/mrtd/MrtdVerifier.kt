/*
 * Runs the same ordered NFC availability checks as MrtdErrorMapper, but reports any failure at
 * once using the AccessMode's values, without looking at any document's nfcMode.
 */
package com.ixrevan.sns.internal.features.domain.mrtd

import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.features.data.model.common.AccessMode
import com.ixrevan.sns.internal.features.data.model.common.MRTDError

/**
 * Checks NFC availability and reports the matching MRTD error, if any.
 * Returns true when an error was reported.
 */
internal class MrtdVerifier(container: DependencyContainer) {

    private val checker = NfcAvailabilityChecker(container)
    private val sender = MrtdDataSender(container)

    suspend fun verifyAndSend(accessMode: AccessMode): Boolean {
        val error = when {
            !checker.moduleEnabled -> MRTDError.ModuleNotFound
            !NfcAvailabilityChecker.isNfcSupported(checker.capabilityProvider()) -> MRTDError.HardwareUnavailable
            !checker.nfcPermissionGranted -> MRTDError.ModuleMisconfigured
            else -> return false
        }
        // Arguments are positional: applicantId fills imageId, docSetType fills country, docType
        // fills idDocType.
        sender.sendMrtdError(
            accessMode.applicantId(),
            accessMode.docSetType(),
            accessMode.docType(),
            error,
        )
        // True means an error was found, whether or not it was sent, since the send's Result is
        // discarded.
        return true
    }
}
