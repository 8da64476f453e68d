/*
 * Reports an MRTD error by wrapping its code in an NfcData record and submitting it through the
 * applicant repository on the IO dispatcher. The call never throws: a failure is logged and comes
 * back as a failed Result<Unit>.
 */
package com.ixrevan.sns.internal.features.domain.mrtd

import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.features.data.model.common.MRTDError
import com.ixrevan.sns.internal.features.data.model.common.remote.NfcData
import com.ixrevan.sns.internal.log.logSdkCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

internal class MrtdDataSender(container: DependencyContainer) {

    private val repository = container.applicantRepository

    @JvmName("sendMrtdError")
    suspend fun sendMrtdError(
        imageId: String?,
        country: String?,
        idDocType: String?,
        error: MRTDError,
    ): Result<Unit> {
        // A repository exception becomes a failed Result after logging, and map {} drops the
        // submit's return value, so success is Result<Unit>.
        return runCatching {
            withContext(Dispatchers.IO + SupervisorJob()) {
                // Reports only the error code; no chip files.
                repository.submitNfc(NfcData(documentType = idDocType, error = error.value, imageId = imageId, country = country))
            }
        }.onFailure { error ->
            logSdkCommon.e("SumSubNfc", "Failed to send MRTD error", error)
        }.map { }
    }
}
