package com.ixrevan.sns.internal.features.data.model.common

import org.json.JSONObject

/** One record of the SDK's remote log: what happened, where in the code, with its tag, message and stack trace. */
data class LogParams(
    val event: String,
    val location: String,
    val method: String?,
    val fileName: String?,
    val tag: String,
    val message: String,
    val level: String? = null,
    val stackTrace: String?,
) {
    fun toJson(): String = JSONObject().put("event", event).put("location", location).put("method", method)
        .put("fileName", fileName).put("tag", tag).put("message", message).put("level", level)
        .put("stackTrace", stackTrace).toString()
}
