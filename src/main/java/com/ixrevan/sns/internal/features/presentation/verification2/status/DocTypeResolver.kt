package com.ixrevan.sns.internal.features.presentation.verification2.status

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The success result's job: after its pause the step completes ([continueAfterDelay]). */
internal class DocTypeResolver(
    private val viewModel: ConfirmationResultViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = continueAfterDelay(viewModel)
}
