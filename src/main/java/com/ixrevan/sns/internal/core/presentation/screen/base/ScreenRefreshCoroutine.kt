/*
 * Runs the owner view model's refresh as one suspend call.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base

internal class ScreenRefreshCoroutine(
    private val owner: BaseVerificationStepHostViewModel
) {
    suspend fun run() {
        owner.refresh()
    }
}
