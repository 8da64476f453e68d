/*
 * Supplies the stored crash log text, or null, from the container's crash log storage.
 */
package com.ixrevan.sns.internal.core.exception

import com.ixrevan.sns.internal.core.domain.DependencyContainer

internal class CrashLogCollector(
    private val owner: DependencyContainer,
) {
    suspend fun collect(): String? = owner.crashLogStorage.read()
}
