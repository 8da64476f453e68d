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

/** The holder under the name the use cases cast to. */
internal typealias ApplicantDataSourceImpl = ApplicantApiHolderImpl
