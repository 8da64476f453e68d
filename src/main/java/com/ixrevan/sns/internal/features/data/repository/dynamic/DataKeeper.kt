/*
 * Caches one value of type T as an ApiResponse in a StateFlow that starts as Loading, and fills it
 * by running the supplied updater on the given scope and dispatcher. The read methods return the
 * cached value when one is present and otherwise call refresh. Under a mutex, refresh launches an
 * update job only when none is still running, and then joins it. The updater receives the force
 * flag and the current data. A successful run publishes Success, and a throw publishes Error with
 * the exception and the previous data. applyUpdate and clear set the state directly without
 * running the updater.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse
import com.ixrevan.sns.internal.features.data.model.common.Error
import com.ixrevan.sns.internal.features.data.model.common.Loading
import com.ixrevan.sns.internal.features.data.model.common.Success
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DataKeeper<T>(
    private val scope: CoroutineScope,
    private val dispatcher: CoroutineDispatcher,
    private val updater: suspend (force: Boolean?, curr: T?) -> T,
    private val tag: String
) {
    /**
     * Starts as Loading, so readers can tell that nothing has been loaded yet.
     */
    private val mutableState = MutableStateFlow<ApiResponse<T>>(Loading())

    val state: StateFlow<ApiResponse<T>> = mutableState

    /**
     * The most recently launched update job; refresh checks it to decide whether to start a new
     * run or wait on this one.
     */
    private var updateJob: Job? = null

    /**
     * Makes the check on updateJob and the launch one step, so concurrent callers share a single
     * job instead of each starting one.
     */
    private val mutex = Mutex()

    suspend fun getOrThrow(): T {
        return state.value.data() ?: run {
            SnsLog.Common.logger.d(tag, "DataKeeper $tag getOrThrow, need to refresh, force=false", null)
            refresh(null)
            // On a StateFlow, first() returns the current value at once, so this reads whatever
            // the joined job published.
            return state.first().result() as T
        }
    }

    suspend fun refreshIfEmpty() {
        if (state.value.valueOrNull() != null) {
            SnsLog.Common.logger.d(tag, "DataKeeper $tag refreshIfEmpty, no need to refresh", null)
            return
        } else {
            SnsLog.Common.logger.d(tag, "DataKeeper $tag refreshIfEmpty, refreshing", null)
            refresh(null)
        }
    }

    suspend fun getAsResult(force: Boolean): ApiResponse<T> {
        // With force=false and a cached value, the cached state is returned with no update;
        // force=true always goes through refresh.
        return if (!force && state.value.valueOrNull() != null) {
            state.value
        } else {
            SnsLog.Common.logger.d(tag, "DataKeeper $tag getAsResult, need to refresh, force=$force", null)
            refresh(force)
            state.first()
        }
    }

    /**
     * force is null when called from getOrThrow or refreshIfEmpty, true or false from getAsResult,
     * and passed unchanged to the updater.
     */
    private suspend fun refresh(force: Boolean?) {
        mutex.withLock {
            updateJob?.let {
                // A job that has not completed is only waited on; a new one is launched only once
                // the previous job has completed.
                if (it.isActive || it.isCompleted.not()) {
                    SnsLog.Common.logger.d(tag, "DataKeeper $tag refresh: waiting for existing update job to finish", null)
                } else {
                    SnsLog.Common.logger.d(tag, "DataKeeper $tag Updating ...", null)
                    updateJob = scope.launch(dispatcher) {
                        // The current data is read when the job starts, so the updater and the
                        // Error fallback see the value from before this run.
                        val curr = state.value.data()
                        try {
                            mutableState.value = Success(updater(force, curr))
                            SnsLog.Common.logger.d(tag, "DataKeeper $tag Updated", null)
                        } catch (t: Throwable) {
                            SnsLog.Common.logger.e(tag, "DataKeeper $tag Updating failed: ${t.message}", null)
                            // Error keeps the previous data next to the throwable, so readers
                            // still have the last good value after a failure.
                            mutableState.value = Error(t, curr)
                        }
                    }
                }
            } ?: run {
                // start update
                SnsLog.Common.logger.d(tag, "DataKeeper $tag Updating ...", null)
                updateJob = scope.launch(dispatcher) {
                    val curr = state.value.data()
                    try {
                        mutableState.value = Success(updater(force, curr))
                        SnsLog.Common.logger.d(tag, "DataKeeper $tag Updated", null)
                    } catch (t: Throwable) {
                        SnsLog.Common.logger.e(tag, "DataKeeper $tag Updating failed: ${t.message}", null)
                        mutableState.value = Error(t, curr)
                    }
                }
            }
        }
        // The join happens outside the lock, so other callers can take the mutex meanwhile, see
        // the active job and wait on it too.
        updateJob?.join()
    }

    /** The value, loading it first when there is none. */
    suspend fun get(): T = getOrThrow()

    /** Runs the updater (or waits for the running one) whatever is cached. */
    suspend fun update(force: Boolean?) = refresh(force)

    /**
     * Publishes a value supplied by the caller as Success, without involving the updater or
     * updateJob.
     */
    fun applyUpdate(update: T) {
        SnsLog.Common.logger.d(tag, "DataKeeper $tag Update", null)
        mutableState.value = Success(update)
    }

    fun clear() {
        SnsLog.Common.logger.d(tag, "DataKeeper $tag Cleared", null)
        // Resets the state to the initial Loading value; a job that is still running can overwrite
        // it when it finishes.
        mutableState.value = Loading()
    }

}
