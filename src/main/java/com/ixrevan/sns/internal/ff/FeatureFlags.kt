package com.ixrevan.sns.internal.ff

import com.ixrevan.sns.internal.ff.model.FeatureFlagModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * A server-driven switch with a typed config. Until the server sends it, it is off and has the
 * default config.
 */
class FeatureFlag<C>(
    val name: String,
    private val defaultConfig: C,
    private val serializer: KSerializer<C>,
) {
    @Volatile
    private var enabled = false

    @Volatile
    private var config: C = defaultConfig

    fun isEnabled(): Boolean = enabled

    fun config(): C = config

    private val rawConfig = MutableStateFlow<String?>(null)

    /** The server's config as JSON text while the flag is on, null while it is off. */
    fun state(): StateFlow<String?> = rawConfig

    /** Applies the server's model; a config the serializer can't read falls back to the default. */
    fun update(model: FeatureFlagModel?) {
        enabled = model?.enabled == true
        rawConfig.value = model?.config?.takeIf { enabled }?.toString()
        config = model?.config?.let {
            runCatching { json.decodeFromJsonElement(serializer, it) }.getOrNull()
        } ?: defaultConfig
    }

    private companion object {
        val json = Json { ignoreUnknownKeys = true }
    }
}

@Serializable
data class CoreFlagConfig(val keysSource: String = "")

@Serializable
data class NoConfig(val unused: String? = null)

/** How often the dynamic data is refreshed while the SDK runs. */
@Serializable
data class DataUpdateConfig(val refreshIntervalSeconds: Long = 30)

/** How requests wait for the live socket (see WebSocketRepositoryImpl). */
@Serializable
data class SocketFlagConfig(
    val idleTimeoutMs: Long = 5_000,
    val waitForSocket: Boolean = false,
    val socketWaitTimeoutMs: Long = 2_000,
    val refreshOnTimeout: Boolean = true,
)

object FeatureFlags {

    /** Localization debug: with keysSource containing "keys", strings show their keys. */
    @JvmField
    val core = FeatureFlag("core", CoreFlagConfig(), CoreFlagConfig.serializer())

    /** Agreements are loaded through the shared loader when on. */
    @JvmField
    val agreementsFlag = FeatureFlag("agreements", NoConfig(), NoConfig.serializer())

    @JvmField
    val dataUpdate = FeatureFlag("dataUpdate", DataUpdateConfig(), DataUpdateConfig.serializer())

    @JvmField
    val socket = FeatureFlag("socket", SocketFlagConfig(), SocketFlagConfig.serializer())

    // Switches the screens read; none has a config.
    @JvmField
    val cameraFullScreen = FeatureFlag("cameraFullScreen", NoConfig(), NoConfig.serializer())

    @JvmField
    val detectorSwitchingDisabled = FeatureFlag("detectorSwitchingDisabled", NoConfig(), NoConfig.serializer())

    @JvmField
    val ekycOauthDisabled = FeatureFlag("ekycOauthDisabled", NoConfig(), NoConfig.serializer())

    @JvmField
    val fingerprint = FeatureFlag("fingerprint", NoConfig(), NoConfig.serializer())

    /** The device-fingerprint module's simulation (visitor_id, request_id) in its config. */
    @JvmField
    val fishermanParams = FeatureFlag("fishermanParams", NoConfig(), NoConfig.serializer())

    /** A proof-of-address step shows the old document preview (and its intro, see InstructionsResolver). */
    @JvmField
    val oldPoa = FeatureFlag("oldPoa", NoConfig(), NoConfig.serializer())

    @JvmField
    val seamlessModeDisabled = FeatureFlag("seamlessModeDisabled", NoConfig(), NoConfig.serializer())

    @JvmField
    val skipNfcCheck = FeatureFlag("skipNfcCheck", NoConfig(), NoConfig.serializer())

    @JvmField
    val useAutoCapture = FeatureFlag("useAutoCapture", NoConfig(), NoConfig.serializer())

    private val all = listOf<FeatureFlag<*>>(
        core, agreementsFlag, dataUpdate, socket, cameraFullScreen, detectorSwitchingDisabled, ekycOauthDisabled,
        fingerprint, fishermanParams, oldPoa, seamlessModeDisabled, skipNfcCheck, useAutoCapture,
    )

    fun names(): List<String> = all.map { it.name }

    /** Applies the server's answer; a flag it leaves out is switched off. */
    @Synchronized
    fun update(models: Map<String, FeatureFlagModel>) {
        all.forEach { it.update(models[it.name]) }
    }
}
