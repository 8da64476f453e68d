package com.ixrevan.sns.internal.features.data.repository.navigation

import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationState
import kotlinx.coroutines.CancellationException

/**
 * Reads and moves the server's navigation state; every call returns the new state in domain form
 * or the failure. Java resume frames call them by their plain names.
 */
internal class NavigationSource(private val api: NavigationApi) {

    @Volatile
    private var lastVersion: String? = null

    @JvmName("loadState")
    suspend fun loadState(full: Boolean): Result<NavigationState> = call { api.getState(full) }

    /** A null fullState reads the short state. */
    @JvmName("fetchState")
    suspend fun fetchState(fullState: Boolean?): Result<NavigationState> = loadState(fullState == true)

    /** Completes the step the state [version] shows and moves to the next one. */
    @JvmName("move")
    suspend fun move(version: String?): Result<NavigationState> =
        call { api.move(ServerNavigationMoveRequest(version)) }

    suspend fun getState(requestedVersion: String?): Result<NavigationState> = move(requestedVersion)

    /** Back from the last state this source saw. */
    suspend fun getPrevState(): Result<NavigationState> =
        call { api.back(ServerNavigationMoveRequest(lastVersion)) }

    private suspend fun call(block: suspend () -> ServerNavigationStateDto): Result<NavigationState> =
        try {
            Result.success(NavigationStateMapper.toNavigationState(block()).also { lastVersion = it.version })
        } catch (e: CancellationException) {
            throw e
        } catch (t: Throwable) {
            Result.failure(t)
        }
}
