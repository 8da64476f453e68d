package com.ixrevan.sns.internal.features.data.repository.sumsubid

import com.ixrevan.sns.internal.features.data.model.sumsubid.AuthResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.CheckCodeResponse

/** Sumsub ID login: an e-mailed code confirms the profile and yields its token. */
interface SumsubIdRepository {
    suspend fun authByEmail(email: String): AuthResponse

    suspend fun confirmCode(id: String?, code: String?): CheckCodeResponse?
}
