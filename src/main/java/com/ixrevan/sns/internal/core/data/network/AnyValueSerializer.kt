/*
 * Converts untyped JSON to and from plain Kotlin values for properties typed Any. deserialize
 * reads a JsonElement and fromJson turns it recursively into maps, lists and primitives; serialize
 * builds an element with toJson and writes it. Both cast to the JSON decoder and encoder, so any
 * other format fails with ClassCastException.
 */
package com.ixrevan.sns.internal.core.data.network

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.longOrNull

/**
 * Contextual serializer for values typed Any (untyped JSON such as the i18n table or client
 * settings): objects become maps, arrays lists, and primitives String, Boolean, Long or Double.
 * JSON only.
 */
object AnyValueSerializer : KSerializer<Any> {

    override val descriptor: SerialDescriptor = JsonElement.serializer().descriptor

    /**
     * A top-level JSON null becomes JsonNull because the result must be non-null; nulls inside
     * objects or arrays stay Kotlin null.
     */
    override fun deserialize(decoder: Decoder): Any =
        fromJson((decoder as JsonDecoder).decodeJsonElement()) ?: JsonNull

    override fun serialize(encoder: Encoder, value: Any) {
        (encoder as JsonEncoder).encodeJsonElement(toJson(value))
    }

    private fun fromJson(element: JsonElement): Any? = when (element) {
        is JsonNull -> null
        is JsonObject -> element.mapValues { fromJson(it.value) }
        is JsonArray -> element.map { fromJson(it) }
        is JsonPrimitive -> when {
            // Quoted values stay strings, so "42" stays "42". Unquoted values are tried as
            // Boolean, then Long, then Double, so 42 becomes Long 42 and 4.2 becomes Double 4.2.
            element.isString -> element.content
            else -> element.booleanOrNull ?: element.longOrNull ?: element.doubleOrNull ?: element.content
        }
    }

    /**
     * Map keys and values of any other type are written with toString.
     */
    private fun toJson(value: Any?): JsonElement = when (value) {
        null -> JsonNull
        is JsonElement -> value
        is String -> JsonPrimitive(value)
        is Number -> JsonPrimitive(value)
        is Boolean -> JsonPrimitive(value)
        is Map<*, *> -> JsonObject(value.entries.associate { it.key.toString() to toJson(it.value) })
        is Iterable<*> -> JsonArray(value.map { toJson(it) })
        else -> JsonPrimitive(value.toString())
    }
}
