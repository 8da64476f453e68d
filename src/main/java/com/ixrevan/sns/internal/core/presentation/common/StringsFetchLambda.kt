/*
 * Fetches localized strings from the screen's view model and passes them to the callback only if
 * the calling coroutine is still active.
 */
package com.ixrevan.sns.internal.core.presentation.common

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive

internal suspend fun ScreenLifecycleNode.fetchStrings(
    onStrings: (LocalizedStrings) -> Unit,
) = coroutineScope {
    val strings = screen.viewModel.getStrings()
    if (!isActive) return@coroutineScope
    onStrings.invoke(strings)
}
