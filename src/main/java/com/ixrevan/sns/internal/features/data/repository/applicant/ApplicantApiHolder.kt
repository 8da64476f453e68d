package com.ixrevan.sns.internal.features.data.repository.applicant

/** The applicant's Retrofit services. */
internal interface ApplicantApiHolder {
    val api: ApplicantApi

    val resources: ApplicantResourcesApi
}

internal class ApplicantApiHolderImpl(
    override val api: ApplicantApi,
    override val resources: ApplicantResourcesApi,
) : ApplicantApiHolder
