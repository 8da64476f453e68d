package com.ixrevan.sns.internal.features.data.repository.common

import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.internal.core.common.LocalizationKeys
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.domain.SdkConfig
import com.ixrevan.sns.internal.features.data.model.common.remote.MsdkInitResponse
import com.ixrevan.sns.internal.features.data.model.common.remote.response.DocumentInfo
import retrofit2.HttpException

/**
 * The SDK session with the backend: opening it, re-reading it and the session-wide checks.
 */
interface CommonRepository {

    /** Opens the session; the token it returns is used for every later call. */
    suspend fun initSession(conf: SNSInitConfig): MsdkInitResponse

    /** Re-reads the open session (config, level) under its current token. */
    suspend fun reinitSession(): MsdkInitResponse

    /** The restriction on the applicant, null when there is none. */
    suspend fun getRestrictionStatus(): Result<DocumentInfo?>

    suspend fun clientSettings(): Map<String, Any>

    /** Device integrity signs, read by DeviceIntegrityCheck. */
    val rootHolder: RootHolder
    val flagsHolder: FlagsHolder
    val keyAttestation: KeyAttestation
    val extraHolder: ExtraHolder
}

internal class CommonRepositoryImpl(
    private val api: MsdkRemoteApi,
    private val sdkConfig: SdkConfig,
) : CommonRepository, StateReporter {

    override val rootHolder by lazy { RootHolder() }
    override val flagsHolder by lazy { FlagsHolder() }
    override val keyAttestation = KeyAttestation()
    override val extraHolder by lazy { ExtraHolder() }

    /** States go to the host's handler through the running SDK. */
    override fun report(state: SNSSDKState) = SdkHolder.reportState(state)

    override suspend fun initSession(conf: SNSInitConfig): MsdkInitResponse {
        // The host's config is kept for the strings it overrides (LoadLocalizationLambda).
        SdkHolder.conf = conf
        return api.initMsdk(conf, LocalizationKeys.key(conf.locale ?: SdkHolder.localeKey)).also {
            sdkConfig.token = it.token
        }
    }

    override suspend fun reinitSession(): MsdkInitResponse =
        api.reinitMsdk(LocalizationKeys.key(SdkHolder.localeKey)).also { sdkConfig.token = it.token }

    override suspend fun getRestrictionStatus(): Result<DocumentInfo?> = runCatching {
        val response = api.fetchRestrictions()
        when {
            // 204: no restriction.
            response.isSuccessful -> response.body()
            else -> throw HttpException(response)
        }
    }

    override suspend fun clientSettings(): Map<String, Any> = api.fetchClientIntegrationSettings()
}
