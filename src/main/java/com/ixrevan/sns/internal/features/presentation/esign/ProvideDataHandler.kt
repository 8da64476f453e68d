/*
 * Sends the cached field values through the upload use case, then either clears the cache and
 * handles the returned status, or stops loading and reports the error.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import com.ixrevan.sns.internal.features.data.model.esign.EsignProvideDataRequest
import com.ixrevan.sns.internal.log.SnsLog

internal suspend fun ESignViewModel.ProvideDataHandler() {
    val newResult = uploadUseCase.provideData(
        repository = applicantRepository,
        params = EsignProvideDataRequest(
            data = fieldValueCache.map { it.key to it.value }.toMap()
        )
    )

    newResult.onSuccess {
        // Cleared only on success, so a failed request keeps the entered values.
        fieldValueCache = mapOf()
        handleInitStatus(it)
    }

    newResult.onFailure { error ->
        updateState { it.copy(isLoading = false) }
        throwError(error, idDocSetType, CameraEvent)
    }

    // Logged after either outcome; ok tells which branch ran.
    SnsLog.common.logger.d("SNSESignViewModel", "provideData: ok=${newResult.isSuccess}", null)
}
