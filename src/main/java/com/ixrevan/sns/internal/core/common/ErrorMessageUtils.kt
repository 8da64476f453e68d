package com.ixrevan.sns.internal.core.common

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException

/** The message a screen shows for a failed call. */
object ErrorMessageUtils {

    /**
     * The backend's description of the failure when it sent one, else the session's general
     * error text, else the failure's own message.
     */
    @JvmStatic
    fun getErrorMessage(error: Throwable, strings: LocalizedStrings): CharSequence {
        val description = (error as? HttpException)?.response()?.errorBody()?.string()?.let { body ->
            runCatching { Json.parseToJsonElement(body).jsonObject["description"]?.jsonPrimitive?.content }.getOrNull()
        }
        return description ?: strings.localized("sns_oops_network_title") ?: error.message ?: error.toString()
    }
}
