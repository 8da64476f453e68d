/*
 * Declares how to read the session config, reload all dynamic data or only the strings, and get
 * the applicant, forcing a fresh load or not.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse
import com.ixrevan.sns.internal.features.data.model.common.Applicant
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult

/** Loading side of the dynamic data cache. */
interface SnsDynamicDataRepository {
    fun currentConfig(): ConfigResult?

    suspend fun refreshAll()

    /**
     * Typed Any?, so callers get no typed value back from a strings refresh.
     */
    suspend fun refreshStrings(): Any?

    suspend fun currApplicant(force: Boolean): ApiResponse<Applicant>
}
