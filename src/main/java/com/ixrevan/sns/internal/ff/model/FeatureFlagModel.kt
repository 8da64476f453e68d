package com.ixrevan.sns.internal.ff.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * One flag as the server sends it: on/off and an optional config object.
 */
@Serializable
data class FeatureFlagModel(
    val enabled: Boolean = false,
    val config: JsonObject? = null,
)

/** Body of the feature-flags request: the names of the flags wanted. */
@Serializable
data class FeatureFlagsRequest(
    val flags: List<String>,
)
