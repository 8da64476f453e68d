package com.ixrevan.sns.core.data.model

/**
 * The type of an action flow as the backend names it; [get] and [value] are inverse, so it
 * round-trips through FlowActionTypeSerializer.
 */
data class FlowActionType(val value: String) {
    companion object {
        @JvmStatic
        fun get(value: String): FlowActionType = FlowActionType(value)
    }
}
