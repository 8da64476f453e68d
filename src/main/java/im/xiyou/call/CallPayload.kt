/*
 * Holds one call's details and converts them between three shapes: the payload itself, a map with
 * camelCase keys (toMap and fromMap), and a string-valued data map with snake_case keys whose
 * handles are a JSON array string. Both parsers fall back to defaults instead of failing. Callers
 * check isValid and isExpired after parsing. parseUidFromToken stands apart and reads a uid from a
 * dot-separated token.
 */
package im.xiyou.call

import android.util.Base64
import org.json.JSONArray
import org.json.JSONObject

data class CallPayload(
    val kind: String,
    val callId: Long,
    val callSignalingToken: String,
    val displayName: String,
    val avatar: String = "",
    val handles: List<Handle>,
    val isVideo: Boolean,
    val expireAtMs: Long,
    /** 仅在大于 0 时写入 toMap 的结果。 */
    val reportSeq: Long = 0L,
) {
    /**
     * Joins kind and id, so id 42 gives "p2p#42" or "room#42", and the same id under two kinds
     * yields distinct keys.
     */
    val callKey: String get() = "$kind#$callId"

    /**
     * An expiry equal to the current millisecond already counts as expired.
     */
    val isExpired: Boolean get() = expireAtMs <= System.currentTimeMillis()

    /** 需要 callId 大于 0 且 token 非空 */
    val isValid: Boolean get() = callId > 0 && callSignalingToken.isNotEmpty()

    data class Handle(
        val userId: Long,
        val name: String,
        val avatar: String,
    )

    /**
     * expireAt is written in seconds as a Double, so 1500 ms becomes 1.5; fromMap multiplies by
     * 1000 and truncates to get milliseconds back.
     */
    fun toMap(): Map<String, Any?> {
        val map: MutableMap<String, Any?> = mutableMapOf(
            "kind" to kind,
            "callId" to callId,
            "callSignalingToken" to callSignalingToken,
            "displayName" to displayName,
            "avatar" to avatar,
            "handles" to handles.map {
                mapOf("userId" to it.userId, "name" to it.name, "avatar" to it.avatar)
            },
            "isVideo" to isVideo,
            "expireAt" to expireAtMs / 1000.0,
        )
        if (reportSeq > 0L) {
            map["reportSeq"] = reportSeq
        }
        return map
    }
    companion object {
        private val ALLOWED_KINDS = setOf("p2p", "room")

        /** 从 toMap 形式的 Map 恢复 */
        fun fromMap(map: Map<String, Any?>): CallPayload {
            // Any Number type is accepted and a Double is truncated; a missing or non-numeric
            // value gives 0, which makes isValid false.
            val callId = (map["callId"] as? Number)?.toLong() ?: 0L
            // Entries that are not maps or lack a numeric userId are dropped; a missing or
            // non-list value gives no handles.
            val handles = (map["handles"] as? List<*>)?.mapNotNull {
                val m = it as? Map<*, *> ?: return@mapNotNull null
                val userId = (m["userId"] as? Number)?.toLong() ?: return@mapNotNull null
                Handle(
                    userId = userId,
                    name = (m["name"] as? String) ?: "",
                    avatar = (m["avatar"] as? String) ?: "",
                )
            } ?: emptyList()
            val kind = normalizeKind(map["kind"] as? String)
            val callSignalingToken = (map["callSignalingToken"] as? String) ?: ""
            // An empty displayName string is kept here, while fromData replaces it. reportSeq is
            // not read, so it stays 0 and toMap will omit it.
            return CallPayload(
                kind = kind,
                callId = callId,
                callSignalingToken = callSignalingToken,
                displayName = (map["displayName"] as? String)
                    ?: handles.firstOrNull()?.name
                    ?: "Unknown",
                avatar = (map["avatar"] as? String) ?: handles.firstOrNull()?.avatar ?: "",
                handles = handles,
                isVideo = (map["isVideo"] as? Boolean) ?: false,
                expireAtMs = toExpireAtMs((map["expireAt"] as? Number)?.toDouble()),
            )
        }

        /** 从字符串键值的 data(snake_case 键)恢复 */
        fun fromData(data: Map<String, String?>): CallPayload {
            val handles = parseHandles(data["handles"])
            // Missing and empty display_name are treated alike, falling back to the first handle's
            // name and then "Unknown".
            val displayName = data["display_name"].orEmpty().ifEmpty {
                handles.firstOrNull()?.name.orEmpty().ifEmpty { "Unknown" }
            }
            val kind = normalizeKind(data["kind"])
            val callId = data["call_id"]?.toLongOrNull() ?: 0L
            val callSignalingToken = data["call_signaling_token"].orEmpty()
            // Only the exact strings "true" or "1" set isVideo; any other value, including "TRUE",
            // gives false.
            return CallPayload(
                kind = kind,
                callId = callId,
                callSignalingToken = callSignalingToken,
                displayName = displayName,
                avatar = data["avatar"].orEmpty().ifEmpty { handles.firstOrNull()?.avatar.orEmpty() },
                handles = handles,
                isVideo = data["is_video"] == "true" || data["is_video"] == "1",
                expireAtMs = toExpireAtMs(data["expire_at"]?.toDoubleOrNull()),
            )
        }

        /**
         * s!! cannot throw, because null is never in the set; any other kind, or null, becomes
         * "p2p".
         */
        fun normalizeKind(s: String?): String = if (s in ALLOWED_KINDS) s!! else "p2p"

        fun parseHandles(s: String?): List<Handle> {
            if (s.isNullOrEmpty()) return emptyList()
            return try {
                val arr = JSONArray(s)
                buildList {
                    for (i in 0 until arr.length()) {
                        val obj = arr.optJSONObject(i) ?: continue
                        // optString turns a JSON number 7 into "7", so numeric and string ids both
                        // parse; a non-numeric id skips that entry.
                        val userId = obj.optString("user_id").toLongOrNull() ?: continue
                        add(
                            Handle(
                                userId = userId,
                                name = obj.optString("name"),
                                avatar = obj.optString("avatar"),
                            )
                        )
                    }
                }
            } catch (_: Exception) {
                // Malformed JSON discards every handle, not only the bad entry.
                emptyList()
            }
        }

        /** 秒转毫秒;缺失或不大于 0 时取当前时间 + 30 秒 */
        fun toExpireAtMs(d: Double?): Long {
            // Null, zero or negative seconds give now plus 30,000 ms; 1700.5 seconds gives
            // 1,700,500 ms.
            if (d == null || d <= 0) return System.currentTimeMillis() + 30 * 1000
            return (d * 1000).toLong()
        }

        /** 读取 token 第二段(base64url 编码的 JSON)中的 uid,无效时返回 null */
        fun parseUidFromToken(token: String): Long? {
            val parts = token.split('.')
            // The token must have exactly three dot-separated parts; the middle one is decoded as
            // base64url without padding.
            if (parts.size != 3) return null
            try {
                val json = String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP))
                val uid = JSONObject(json).optLong("uid", 0L)
                // A missing, zero or negative uid, like a decode or JSON error, yields null.
                return if (uid > 0) uid else null
            } catch (_: Exception) {
                return null
            }
        }
    }
}
