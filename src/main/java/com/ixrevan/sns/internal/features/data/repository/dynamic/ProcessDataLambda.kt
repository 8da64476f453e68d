/*
 * Runs the repository's processData, passing the caller's own coroutine scope as its argument.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import kotlinx.coroutines.CoroutineScope

internal class ProcessDataLambda(private val repository: DynamicDataRepository) {

    suspend operator fun CoroutineScope.invoke() {
        repository.processData(this)
    }
}
