package com.ixrevan.sns.internal.core.domain

import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataLoader
import android.content.Context
import com.ixrevan.sentry.SentryConfig
import com.ixrevan.sns.internal.core.common.LogTransport
import com.ixrevan.sns.internal.log.cacher.LogSender
import com.ixrevan.sns.internal.core.data.network.NetworkClient
import com.ixrevan.sns.internal.features.data.repository.analytics.AnalyticsRepository
import com.ixrevan.sns.internal.features.data.repository.analytics.TrackingApi
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantApi
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantApiHolderImpl
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository2
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantResourcesApi
import com.ixrevan.sns.internal.features.data.repository.extensions.ApplicantExtensions
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepositoryImpl
import com.ixrevan.sns.internal.features.data.repository.common.MsdkRemoteApi
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository
import com.ixrevan.sns.internal.features.data.repository.log.LogRepository
import com.ixrevan.sns.internal.features.data.repository.navigation.NavigationApi
import com.ixrevan.sns.internal.features.data.repository.navigation.NavigationSource
import com.ixrevan.sns.internal.features.data.repository.sumsubid.LoginStore
import com.ixrevan.sns.internal.features.data.repository.settings.SettingsRepository
import com.ixrevan.sns.internal.features.data.repository.socket.WebSocketRepositoryImpl
import com.ixrevan.sns.internal.features.domain.SdkInitializer
import com.ixrevan.sns.internal.log.cacher.LogCacher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

/**
 * The services of one SDK launch, which the screens reach: the network client on the host's base
 * URL (the socket on the same host), the repositories and the start-up initializer.
 */
internal class DependencyContainer(
    val context: Context,
    val baseUrl: String,
    val sdkConfig: SdkConfig,
) : AutoCloseable {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val loginStore = LoginStore()
    val network = NetworkClient(baseUrl, baseUrl.replaceFirst("http", "ws"), sdkConfig, loginStore)
    private val msdk: MsdkRemoteApi = network.create(MsdkRemoteApi::class.java)
    val commonRepository = CommonRepositoryImpl(msdk, sdkConfig)
    val dynamicRepository = DynamicDataRepository(msdk, scope, Dispatchers.IO, DomainSettings(), DomainConfig())
    /** The live socket on the network's socket URL: its messages reach the dynamic data (applicantChanged reloads the applicant). */
    val socketRepository = WebSocketRepositoryImpl(network.socketClient, network.socketUrl, dynamicRepository, scope, sdkConfig)
    /** The cached dynamic data under the name the screens' factories use. */
    val dataRepository get() = dynamicRepository
    /** The client's integration settings (exit survey, support items). */
    @JvmField val settingsRepository: Lazy<SettingsRepository> = lazy { SettingsRepository(msdk) }
    val navigationSource = NavigationSource(network.create(NavigationApi::class.java))
    @JvmField val crashLogStorage = CrashLogStorage(context.cacheDir)
    /** Crash reports: the log upload goes through the session's client; no crash collector is configured. */
    @JvmField val networkConfig = SNSNetworkConfig(network.okHttpClient)
    @JvmField val sentryConfig: SentryConfig? = null
    @JvmField val logSender: Lazy<LogSender> = lazy { LogSender(LogTransport(context, baseUrl, networkConfig, crashLogStorage)) }
    val analyticsRepository = AnalyticsRepository(LogCacher())
    /** Sends the analytics events (and the logged warnings) waiting in the analytics cache. */
    val logRepository = LogRepository(network.create(TrackingApi::class.java), analyticsRepository.cache)
    /** The applicant's API for the chip readers, which send what they read. */
    @JvmField val applicantDataLoader: Lazy<ApplicantDataLoader> = lazy {
        ApplicantDataLoader(ApplicantApiHolderImpl(network.create(ApplicantApi::class.java), network.create(ApplicantResourcesApi::class.java)))
    }
    val sdkInitializer = SdkInitializer(context, analyticsRepository, commonRepository, logRepository, crashLogStorage)
    /** The applicant's calls (confirmation codes, data, documents). */
    val applicantRepository: ApplicantRepository2 =
        ApplicantRepository2(ApplicantApiHolderImpl(network.create(ApplicantApi::class.java), network.create(ApplicantResourcesApi::class.java)))
    /** What the screens' texts are built with: the session's strings as loaded now. */
    val applicantExtensions: ApplicantExtensions get() = ConfigHolder(dynamicRepository.currentStrings())
    /** The texts' holder the document screens read. */
    val configHolder: ConfigHolder get() = ConfigHolder(dynamicRepository.currentStrings())
    /** The document capture's collaborators: device checks, sides, countries and document types. */
    @JvmField val deviceInfoProvider: Lazy<com.ixrevan.sns.internal.core.common.DeviceInfoProvider> = lazy { com.ixrevan.sns.internal.core.common.DeviceInfoProvider() }
    @JvmField val documentDataSource: Lazy<com.ixrevan.sns.internal.features.domain.DocumentDataSource> = lazy {
        com.ixrevan.sns.internal.features.domain.DocumentDataSource(com.ixrevan.sns.internal.features.domain.DocumentSource(this))
    }
    @JvmField val sidenessResolver: Lazy<com.ixrevan.sns.internal.features.domain.DocumentSidenessResolver> = lazy {
        com.ixrevan.sns.internal.features.domain.DocumentSidenessResolver(dynamicRepository, documentDataSource.value)
    }
    @JvmField val documentRepository2: Lazy<com.ixrevan.sns.internal.features.domain.DocumentRepository2> = lazy {
        com.ixrevan.sns.internal.features.domain.DocumentRepository2(com.ixrevan.sns.internal.features.domain.DocumentRepository(commonRepository, dynamicRepository))
    }
    /** The SDK settings the screens read; the host sets none here. */
    val settingsMap: Map<String, Any?> = emptyMap()
    /** Instructions shown in this session before a step's own screens; the hosts keep their own. */
    val instructionSteps: Set<String> = emptySet()

    override fun close() = scope.cancel()
}
