package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.ff.FeatureFlags

object DataUpdateSettings {
    /** The periodic refresh settings come with the feature flags. */
    val settings get() = FeatureFlags.dataUpdate
}
