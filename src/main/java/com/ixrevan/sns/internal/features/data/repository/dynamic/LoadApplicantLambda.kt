package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.Applicant

/**
 * Updater of the applicant keeper: reads the applicant (or the applicant action) with the status
 * of its documents.
 */
internal class LoadApplicantLambda(private val repository: DynamicDataRepository) : suspend (Boolean?, Applicant?) -> Applicant {

    override suspend fun invoke(force: Boolean?, curr: Applicant?): Applicant {
        val api = repository.remoteApi
        return if (repository.domainSettings.isActionFlow) {
            api.fetchApplicantActionStatus().let {
                Applicant(it.id, curr?.levelName, it.reviewStatus, it.documents.orEmpty())
            }
        } else {
            Applicant.from(api.fetchApplicantStatus())
        }
    }
}
