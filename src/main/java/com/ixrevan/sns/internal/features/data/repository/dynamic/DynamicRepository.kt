package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.domain.navigation.model.SimulationConfigDto
import kotlinx.coroutines.flow.StateFlow

/**
 * The SDK's cached dynamic data (applicant, config, strings) as screens and use cases reach it.
 */
interface DynamicRepository {

    /** A message from the live socket; an applicant change refreshes the data. */
    fun onSocketMessage(message: String)

    /** The applicant; a non-forced call returns the cached one when there is one. */
    suspend fun fetchApplicant(force: Boolean): ApiResponse<Applicant>

    suspend fun loadApplicant(forceReload: Boolean): ApiResponse<Applicant> = fetchApplicant(forceReload)

    /** The applicant, or the failure thrown; cached=true accepts the cached one. */
    suspend fun getApplicant(cached: Boolean): Applicant

    /** A UI string from the loaded strings, or null before they load or for an unknown key. */
    fun getString(key: String): String?

    /** Reloads applicant, config and strings in the background. */
    fun refresh()

    /** Each snapshot of applicant, config and strings as they load and change. */
    val dataFlow: StateFlow<SimulationConfigDto?>
}
