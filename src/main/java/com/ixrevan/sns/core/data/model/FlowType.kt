package com.ixrevan.sns.core.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** How the session config says the SDK runs the flow; "standalone" runs it on its own. */
@Serializable
enum class FlowType { @SerialName("standalone") Standalone }
