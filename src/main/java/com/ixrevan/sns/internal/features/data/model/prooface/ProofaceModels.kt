package com.ixrevan.sns.internal.features.data.model.prooface

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/** What goes with each fragment's image: where it came from, its sizes and time. */
@Serializable
class FragmentProperties(
    val userAgent: String,
    val sourceName: String,
    val appId: String,
    val rawWidth: Int,
    val rawHeight: Int,
    val sourceKind: String,
    val vsTime: String,
    val fragmentWidth: Int,
    val fragmentHeight: Int,
    val livenessModel: LivenessModel,
    val orientation: FrameOrientation,
    @Serializable(with = DeviceInfoSerializer::class)
    val deviceInfo: Map<String, Any?>?,
)

/** The fragment's model: the face status it was taken with. */
@Serializable
class LivenessModel(val id: String)

@Serializable
enum class FrameOrientation {
    @SerialName("portrait") Portrait,
    @SerialName("landscape") Landscape,
}

/** The encrypted fragment, Base64. */
@Serializable
class FragmentPayload(val payload: String)

/** One message to the liveness server. */
@Serializable
class LivenessMessage(val type: String, val data: FragmentPayload)

enum class LivenessMessageType(val type: String) { livenessFragment("livenessFragment") }

/** Brightness of one frame sampled at an exposure value. */
class CalibrationSample(val exposure: Float, val brightness: Float, val color: String) {
    override fun toString() = "CalibrationSample(exposure=$exposure, brightness=$brightness, color=$color)"
}

/** How the exposure sweep went ("ok", "fail", "disabled", "zeroCalibration") and its samples. */
class CalibrationResult(val status: String, val errors: List<CalibrationSample>) {
    override fun toString() = "CalibrationResult(status=$status, errors=$errors)"

    companion object {
        val disabled = CalibrationResult("disabled", emptyList())
        val zeroCalibration = CalibrationResult("zeroCalibration", emptyList())
    }
}

/** What the preparation settled for the sending: the calibration, when it ran. */
class ProofaceConfig(val payload: CalibrationResult?)

/** Device details as a flat JSON object; values other than strings, numbers and booleans go as text. */
object DeviceInfoSerializer : KSerializer<Map<String, Any?>?> {
    private val delegate = JsonObject.serializer()
    override val descriptor = delegate.descriptor

    override fun serialize(encoder: Encoder, value: Map<String, Any?>?) {
        delegate.serialize(encoder, JsonObject(value.orEmpty().mapValues { (_, v) -> element(v) }))
    }

    override fun deserialize(decoder: Decoder): Map<String, Any?> =
        delegate.deserialize(decoder).mapValues { (_, v) -> (v as? JsonPrimitive)?.contentOrNull ?: v.toString() }

    private fun element(v: Any?): JsonElement = when (v) {
        null -> JsonNull
        is Boolean -> JsonPrimitive(v)
        is Number -> JsonPrimitive(v)
        else -> JsonPrimitive(v.toString())
    }
}
