package com.ixrevan.sns.internal.features.domain.ekyc

import com.ixrevan.sns.internal.features.data.model.common.remote.EkycConfirmData
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantApiHolderImpl
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.log.SnsLog
import kotlin.coroutines.cancellation.CancellationException

/** Tells the server why an eKYC confirmation ([confirmationId]) failed on the device. */
internal class EkycErrorRepository(
    private val confirmationId: String?,
    private val applicantDataLoader: ApplicantDataLoader,
    private val dynamicRepository: DynamicRepository,
) {

    /**
     * Reports [code] (as "eidWrongCan") against the confirmation. Without a confirmation id there
     * is nothing to report to; a failed report is only logged, the screen shows its error anyway.
     */
    suspend fun report(code: String) {
        val id = confirmationId ?: return
        try {
            val applicantId = dynamicRepository.getApplicant(true).id
            (applicantDataLoader.api as ApplicantApiHolderImpl).api.confirmEkyc(applicantId, id, EkycConfirmData(error = code))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            SnsLog.e("EkycErrorRepository", "Reporting $code failed", e)
        }
    }
}
