package com.ixrevan.sns.internal.features.domain.esign

import com.ixrevan.sns.internal.features.data.model.esign.EsignResponse
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import kotlin.coroutines.cancellation.CancellationException

/** Starts (or resumes) the applicant's e-sign and returns its state. */
internal class LoadEsignUseCase {

    @JvmName("invoke")
    suspend operator fun invoke(repository: ApplicantRepository): Result<EsignResponse> =
        esignCall { repository.getApplicantInfo(repository.getApplicant().id) }
}

/** Runs an e-sign call as a Result; a cancelled coroutine stays cancelled. */
internal suspend fun <T> esignCall(call: suspend () -> T): Result<T> = try {
    Result.success(call())
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Result.failure(e)
}
