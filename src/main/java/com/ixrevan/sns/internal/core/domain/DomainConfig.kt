package com.ixrevan.sns.internal.core.domain

import com.ixrevan.sns.internal.ff.FeatureFlags

/**
 * What the data layer asks the backend for: the feature flags to request.
 */
class DomainConfig(val requestedFlags: List<String> = FeatureFlags.names())
