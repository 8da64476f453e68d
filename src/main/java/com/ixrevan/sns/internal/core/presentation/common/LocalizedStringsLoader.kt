package com.ixrevan.sns.internal.core.presentation.common

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The coroutine body Java screen parts launch to load the strings: fetches them through the
 * node's screen and hands them to [onStrings] while the scope is still active.
 */
internal class LocalizedStringsLoader(
    private val node: ScreenLifecycleNode,
    private val onStrings: (LocalizedStrings) -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { node.fetchStrings(onStrings) }.startCoroutineUninterceptedOrReturn(continuation)
}
