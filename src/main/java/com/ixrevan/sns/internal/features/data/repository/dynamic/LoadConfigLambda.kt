package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.core.common.LocalizationKeys
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.ff.model.FeatureFlagsRequest

/**
 * Updater of the config keeper: re-reads the session config and the requested feature flags,
 * and applies the flags to FeatureFlags.
 */
internal class LoadConfigLambda(private val repository: DynamicDataRepository) : suspend (Boolean?, CountryResolver?) -> CountryResolver {

    override suspend fun invoke(force: Boolean?, curr: CountryResolver?): CountryResolver {
        val api = repository.remoteApi
        val config = ConfigResult.from(api.reinitMsdk(LocalizationKeys.key(SdkHolder.localeKey)))
        val flags = api.fetchFeatureFlags(FeatureFlagsRequest(repository.domainConfig.requestedFlags))
        FeatureFlags.update(flags)
        return CountryResolver(config, flags)
    }
}
