package com.ixrevan.sns.internal.core.analytics

import com.ixrevan.sns.internal.features.data.repository.analytics.AnalyticsRepository
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The event's domain, the first segment of its name. */
enum class Domain { Sdk }

/** Events of the SDK domain. */
enum class SdkEvent { Init }

/**
 * Where analytics events go: the session's repository once the SDK is initialised; events sent
 * before that wait in [events].
 */
object AnalyticsStore {
    @JvmStatic
    @Volatile
    var repository: AnalyticsRepository? = null

    @JvmField
    val events: MutableList<String> = java.util.Collections.synchronizedList(ArrayList())
}

/**
 * One analytics event: its name from [segments] ("Sdk.Init") and its [params].
 */
class AnalyticsEventBuilder {
    val segments: MutableList<Enum<*>> = ArrayList()
    var params: Map<String, Any?> = emptyMap()

    /** Names the event after [action]; states added to [segments] follow it. */
    fun withAction(action: PrimaryAction) = apply { segments += action }

    /** What happened on the event's screen, control or popup; joined to the name after the segments. */
    val actions: MutableList<Enum<*>> = ArrayList()

    /** The event belongs to [screen] of the document set [idDocSetType], with [payload] among its params. */
    fun screen(screen: Screen, idDocSetType: String?, payload: Map<String, Any?>?): AnalyticsEventBuilder = apply {
        segments.add(screen)
        params = params + ("idDocSetType" to idDocSetType) + payload.orEmpty()
    }

    fun toJson(): String = buildJsonObject {
        put("event", (segments + actions).joinToString(".") { if (it is Screen) it.text else it.name })
        put("params", buildJsonObject { params.forEach { (k, v) -> put(k, jsonOf(v)) } })
    }.toString()

    /**
     * Queues the event in the repository's cacher (the tracking endpoint takes it from there), or
     * in AnalyticsStore.events while no repository is set. [immediate] is kept for callers that
     * ask for a send at once; the cacher is sent by the log repository either way.
     */
    fun send(immediate: Boolean) {
        val json = toJson()
        AnalyticsStore.repository?.cache?.add(json) ?: AnalyticsStore.events.add(json)
    }

    private fun jsonOf(v: Any?): kotlinx.serialization.json.JsonElement = when (v) {
        null -> kotlinx.serialization.json.JsonNull
        is Boolean -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        is Collection<*> -> buildJsonArray { v.forEach { add(jsonOf(it)) } }
        else -> JsonPrimitive(v.toString())
    }
}

/** The values every analytics event of the session carries (the document type and side being taken). */
enum class GlobalStatePayload(val key: String) { IdDocType("idDocType"), IdDocSubType("idDocSubType") }

/** The session's global analytics state: what is being taken now. */
object AnalyticsHolder {
    @JvmField
    val globalState: MutableMap<GlobalStatePayload, Any> = java.util.concurrent.ConcurrentHashMap()
}
