package com.ixrevan.sns.internal.features.data

import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.internal.core.data.network.NetworkClient
import com.ixrevan.sns.internal.core.domain.DomainConfig
import com.ixrevan.sns.internal.core.domain.DomainSettings
import com.ixrevan.sns.internal.core.domain.SdkConfig
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantApi
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantApiHolderImpl
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository2
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantResourcesApi
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepositoryImpl
import com.ixrevan.sns.internal.features.data.repository.common.MsdkRemoteApi
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository
import com.ixrevan.sns.internal.features.data.repository.socket.WebSocketRepositoryImpl
import com.ixrevan.sns.internal.features.data.repository.sumsubid.LoginStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking

/**
 * The data layer joined as the SDK joins it, against a fresh backend stand-in; the session is
 * opened with the host's access token.
 */
internal class SdkDataLayer : AutoCloseable {
    val backend = BackendStandIn()
    /**
     * sdkConfig stays mutable. Tests replace its token afterwards to make the backend refuse
     * requests.
     */
    val sdkConfig = SdkConfig().apply { token = backend.accessToken }
    val loginStore = LoginStore()
    /**
     * The client is handed the config and the login store themselves, and the tests rely on later
     * changes to both reaching requests.
     */
    val network = NetworkClient(backend.baseUrl, backend.socketUrl, sdkConfig, loginStore)
    val msdk: MsdkRemoteApi = network.create(MsdkRemoteApi::class.java)
    val common = CommonRepositoryImpl(msdk, sdkConfig)
    /**
     * runBlocking opens the session during construction, so building an SdkDataLayer already makes
     * a network call, with locale "de" and one custom string.
     */
    val session = runBlocking { common.initSession(SNSInitConfig(locale = "de", strings = mapOf("sns_custom" to "Eigener Text"))) }
    /**
     * With SupervisorJob, one failing child job does not cancel the others. close() cancels the
     * whole scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val dynamic = DynamicDataRepository(msdk, scope, Dispatchers.IO, DomainSettings(), DomainConfig())
    val socket = WebSocketRepositoryImpl(network.socketClient, network.socketUrl, dynamic, scope, sdkConfig)
    /**
     * One holder of the applicant and resources APIs backs both repositories below.
     */
    val holder = ApplicantApiHolderImpl(network.create(ApplicantApi::class.java), network.create(ApplicantResourcesApi::class.java))
    val applicant = ApplicantRepository2(holder)
    /**
     * The same repository type, bound to the session's actionId, which applicant is not given.
     */
    val action = ApplicantRepository2(holder, session.actionId)

    /**
     * Reified, so a caller writes sdk.api<NavigationApi>() and gets an interface from this network
     * client, with the same token and login handling.
     */
    inline fun <reified T> api(): T = network.create(T::class.java)

    /**
     * The scope is cancelled first, so jobs launched on it stop before the backend they talk to
     * goes away.
     */
    override fun close() {
        scope.cancel()
        backend.close()
    }
}
