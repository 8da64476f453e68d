package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.ff.model.FeatureFlagModel

/** The session config together with the feature flags loaded with it. */
data class CountryResolver(
    val config: ConfigResult?,
    val featureFlags: Map<String, FeatureFlagModel>,
)
