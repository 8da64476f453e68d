/*
 * Sends the reason's string code, not its enum name, to the error repository.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main

import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.SNSEidExceptionReason

internal suspend fun EidMainViewModel.reportExceptionReason(reason: SNSEidExceptionReason) {
    ekycErrorRepository.report(code = reason.code)
}
