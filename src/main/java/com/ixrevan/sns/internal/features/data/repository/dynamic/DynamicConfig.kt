package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.ff.FeatureFlags
import com.ixrevan.sns.internal.ff.SocketFlagConfig

object DynamicConfig {
    /** Socket wait behaviour as the feature flags set it now. */
    fun current(): SocketFlagConfig = FeatureFlags.socket.config()
}
