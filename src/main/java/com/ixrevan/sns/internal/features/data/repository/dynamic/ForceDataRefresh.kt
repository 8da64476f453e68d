/*
 * Invoking it calls update(false) on the repository's data keeper and suspends until that
 * finishes.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

internal class ForceDataRefresh(private val repository: DynamicDataRepository) {
    suspend operator fun invoke() = repository.dataKeeper.update(false)
}
