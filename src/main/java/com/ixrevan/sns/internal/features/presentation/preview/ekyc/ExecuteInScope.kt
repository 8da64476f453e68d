/*
 * Adapts a suspend function to a callback that takes a scope by running it through the view
 * model's runInScope.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc

import kotlinx.coroutines.CoroutineScope

class ExecuteInScope(
    private val viewModel: EkycPreviewViewModel,
    private val function: suspend () -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.runInScope(function)
    }
}
