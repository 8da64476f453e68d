package com.ixrevan.sns.core.data.model

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray

/**
 * One way to reach the client's support: its title and subtitle (HTML allowed), the name of its
 * icon (resolved by the icon handler) and the link a tap opens (a web page, "mailto:", "tel:").
 */
@Serializable
data class SNSSupportItem(
    val title: String,
    val subtitle: String? = null,
    val icon: String? = null,
    val url: String? = null,
) {
    internal companion object {
        private val json = Json { ignoreUnknownKeys = true }

        /** The items of the client settings' "supportItems" (none when it has none). */
        fun listFrom(settings: Map<String, Any>): List<SNSSupportItem> =
            (settings["supportItems"] as? JsonArray)?.let { json.decodeFromJsonElement(ListSerializer(serializer()), it) }.orEmpty()
    }
}
