/*
 * EKycConfigSerializer delegates to the generated serializer, so JSON missing either field decodes
 * as disabled with no countries.
 */
package com.ixrevan.sns.internal.features.data.model.common.remote

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/** eKYC settings inside the navigation params. */
@Serializable
data class EKycConfig(
    val enabled: Boolean = false,
    val countries: List<String> = emptyList(),
)

object EKycConfigSerializer : KSerializer<EKycConfig> by EKycConfig.serializer()
