/*
 * Loads the configuration from the screen's view model and hands it to the callback, unless it
 * came back null or the coroutine was cancelled while waiting.
 */
package com.ixrevan.sns.internal.core.presentation.common

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

internal suspend fun SumsubIdFragment.fetchConfig(
    onConfig: (ApiResponse) -> Unit,
) = coroutineScope {
    val config = screen.viewModel.getConfig() ?: return@coroutineScope
    if (!isActive) return@coroutineScope
    onConfig.invoke(config)
}
