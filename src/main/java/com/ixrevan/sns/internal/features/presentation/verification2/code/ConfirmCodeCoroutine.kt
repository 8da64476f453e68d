/*
 * Wraps one code check as a suspend function of a coroutine scope, so a launched coroutine calls
 * checkCode on the view model with the stored code and verificationId.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Checks [code] against the confirmation request [verificationId] for the code screen. */
internal class ConfirmCodeCoroutine(
    @Suppress("UNUSED_PARAMETER") owner: CodeConfirmationViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val viewModel: CodeConfirmationViewModel,
    private val verificationId: String,
    private val code: String,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is not used; code goes first and verificationId second.
     */
    override suspend fun invoke(scope: CoroutineScope) = viewModel.checkCode(code, verificationId)
}
