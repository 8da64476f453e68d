/*
 * Closing the screen finishes the view model with the CLOSE result.
 */
package com.ixrevan.sns.internal.features.presentation.esign

import com.ixrevan.sns.internal.core.common.FinishResult

internal fun ESignViewModel.FinishScreenHandler() {
    finish(FinishResult.CLOSE)
}
