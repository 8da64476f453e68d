/*
 * Runs the email login exchange through the API held by OauthCodeSource and records progress in
 * LoginStore's loginState. authByEmail stores the email, and confirmCode then sets the flags and
 * token from the server's reply.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid

import com.ixrevan.sns.internal.features.data.model.sumsubid.AuthRequest
import com.ixrevan.sns.internal.features.data.model.sumsubid.AuthResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.CheckCodeResponse
import com.ixrevan.sns.internal.features.data.model.sumsubid.ConfirmCodeRequest
import com.ixrevan.sns.internal.features.data.model.sumsubid.SNSSumsubIdCheckCodeResponse
import kotlinx.coroutines.flow.update

internal class SumsubIdRepositoryImpl(
    private val oauthCodeSource: OauthCodeSource,
    private val loginStore: LoginStore,
) : SumsubIdRepository {

    override suspend fun authByEmail(email: String): AuthResponse {
        val result = oauthCodeSource.api.requestAuth(
            AuthRequest(
                email = email
            )
        )
        // Only the email changes, and the flags and token carry over from the previous state.
        loginStore.loginState.update { LoginData(email, it.isLoggedIn, it.hasDocs, it.token) }
        return result
    }

    override suspend fun confirmCode(id: String?, code: String?): CheckCodeResponse? {
        // check throws IllegalStateException on a null or blank id or code before any request is
        // sent.
        check(!id.isNullOrBlank()) { "Invalid id, $id" }
        check(!code.isNullOrBlank()) { "Invalid code, $code" }
        val requestBody = ConfirmCodeRequest(
            id = id,
            code = code
        )
        val response = oauthCodeSource.api.confirmAuth(requestBody)

        val isVerified = response?.status == SNSSumsubIdCheckCodeResponse.Status.VERIFIED.status
        // True only when detail exists and its verified is true, so a null anywhere gives false.
        val hasDocs = response?.detail?.run { verified == true } == true
        // The token is always overwritten, so a null reply clears any earlier token.
        loginStore.loginState.update {
            LoginData(
                it.email,
                isVerified,
                hasDocs,
                response?.token
            )
        }
        return response
    }

}
