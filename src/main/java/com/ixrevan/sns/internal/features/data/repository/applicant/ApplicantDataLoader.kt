/*
 * Fetches the proof-of-address step settings through the holder's concrete API and maps them into
 * an ApplicantLoadResult.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant

import com.ixrevan.sns.internal.features.data.model.common.ApplicantLoadResult
import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantResponseMapper

internal class ApplicantDataLoader(
    val api: ApplicantApiHolder
) {
    /** The holder under the name the use cases read it by. */
    val dataSource: ApplicantApiHolder get() = api

    suspend fun load(
        poaStepSettingId: String
    ): ApplicantLoadResult {
        // The cast requires an ApplicantApiHolderImpl; any other holder implementation throws
        // ClassCastException here.
        val result = (api as ApplicantApiHolderImpl).api.getPoaStepSettings(poaStepSettingId)
        // A null proofOfResidence or viewComponents stays null; otherwise each view component is
        // mapped and keeps its key.
        return ApplicantLoadResult(result.proofOfResidence?.let { ApplicantResponseMapper.map(it)}, result.viewComponents?.mapValues { ApplicantResponseMapper.map(it.value) })
    }

}
