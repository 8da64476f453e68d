package com.ixrevan.sns.internal.features.data.repository.settings

import com.ixrevan.sns.internal.features.data.repository.common.MsdkRemoteApi
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.ff.model.FeatureFlagModel
import com.ixrevan.sns.internal.ff.model.FeatureFlagsRequest

/**
 * The client's integration settings and the SDK's feature flags, as last loaded.
 */
internal class SettingsRepository(private val api: MsdkRemoteApi) {

    @Volatile
    var settings: Map<String, Any> = emptyMap()
        private set

    suspend fun loadSettings(): Map<String, Any> = api.fetchClientIntegrationSettings().also { settings = it }

    /** Loads every flag the SDK knows and applies them to FeatureFlags. */
    suspend fun loadConfig(): Map<String, FeatureFlagModel> =
        api.fetchFeatureFlags(FeatureFlagsRequest(FeatureFlags.names())).also { FeatureFlags.update(it) }
}
