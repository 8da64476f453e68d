/*
 * Maps the repository's restriction status to a RestrictionState. Success with no status gives
 * CollectFingerprintContinuation, success with a status wraps it in BlockedState, and a failure
 * keeps its exception in UpdateFailedState.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository

internal class StatusFetcher(private val repository: CommonRepository) {

    suspend fun fetchStatus(): RestrictionState {
        return repository.getRestrictionStatus().fold(
            onSuccess = { status ->
                when (status) {
                    null -> CollectFingerprintContinuation
                    else -> BlockedState(status)
                }
            },
            onFailure = { e ->
                UpdateFailedState(e)
            }
        )
    }
}
