/*
 * Turns one face bitmap into a liveness fragment message. The frame is compressed to JPEG and its
 * properties are serialized to JSON. Both are run through FragmentEncoder with a byte and a seed
 * taken from a key made from the session nonce. They are then packed into one length-prefixed
 * buffer, encrypted with the cipher under the same key and Base64-encoded. Between the costly
 * steps the call checks that its coroutine is still active.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import android.graphics.Bitmap
import android.os.Build
import android.util.Base64
import android.util.Size
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.domain.facedetector.EncodedImage
import com.ixrevan.sns.internal.features.data.model.prooface.FragmentPayload
import com.ixrevan.sns.internal.features.data.model.prooface.FragmentProperties
import com.ixrevan.sns.internal.features.data.model.prooface.FrameOrientation
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessMessage
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessMessageType
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessModel
import com.ixrevan.sns.internal.features.data.network.prooface.FragmentEncoder
import com.ixrevan.sns.internal.features.data.network.prooface.ProofaceCipher
import com.ixrevan.sns.internal.features.presentation.prooface.CrashReporter
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.serialization.json.Json
import kotlinx.coroutines.ensureActive
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.coroutineContext

internal class ProofaceMessageBuilder(
    private val json: Json,
    private val cipher: ProofaceCipher,
    private val encodedNonce: String,
    private val errorReporter: CrashReporter,
    private val api: DeviceInfoProvider,
) {

    /**
     * Built once per builder from the OS release and the host app's name, version and build, and
     * sent in every fragment's properties.
     */
    private val userAgent = "msdk2 / 1.46.0 (Android ${Build.VERSION.RELEASE}) - App ${SdkHolder.appName} ${SdkHolder.appVersion} / ${SdkHolder.appBuild}"

    companion object {

        /**
         * Gives vsTime the current local time; the US locale keeps the digits ASCII whatever the
         * device language.
         */
        private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)

    }

    suspend fun buildFragment(
        bitmap: Bitmap,
        imageSize: Size,
        livenessFragmentId: String,
        orientationDegrees: FrameOrientation
    ): LivenessMessage {
        var key: ByteArray
        try {
            // The nonce is the first eight bytes of the decoded string, read big-endian. A string
            // that is not Base64, or that decodes to fewer than eight bytes, throws and takes the
            // fallback below.
            val nonce = ByteBuffer.wrap(Base64.decode(encodedNonce, Base64.NO_WRAP)).getLong(0)
            key = FragmentEncoder.makeKey(nonce)
        } catch (e: Exception) {
            SnsLog.logger.d("Prooface", e.message.orEmpty(), e)
            errorReporter.handler.report(e)
            // The nonce could not be decoded, so a time-based key is used instead.
            key = FragmentEncoder.makeKey(System.nanoTime())
        }
        // The encoder takes the key's first byte plus a seed read big-endian from its first eight
        // bytes, so the key must be at least eight bytes long.
        val keyByte: Byte = key[0]
        val seed = ByteBuffer.wrap(key).getLong(0)
        val width = bitmap.width
        val height = bitmap.height

        val bos = ByteArrayOutputStream()
        // Quality 92 of 100; these JPEG bytes, not the bitmap's pixels, are what gets encoded and
        // sent.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 92, bos)
        val imageWidth = bitmap.width
        val imageHeight = bitmap.height

        val encodedImage = EncodedImage(bos.toByteArray())
        bos.close()

        val appId = ConfigurationUtils.applicationId()
        val date = dateFormat.format(Calendar.getInstance().time)
        val livenessModel = LivenessModel(livenessFragmentId)
        // May return null, as the screen's NoDeviceInfo does, and then the properties carry no
        // device details.
        val deviceInfo = api.collectDeviceInfo()
        val props = FragmentProperties(
            userAgent = userAgent,
            sourceName = "Built-in front camera",
            appId = appId,
            rawWidth = imageSize.width,
            rawHeight = imageSize.height,
            sourceKind = "user",
            vsTime = date,
            fragmentWidth = width,
            fragmentHeight = height,
            livenessModel = livenessModel,
            orientation = orientationDegrees,
            deviceInfo = deviceInfo
        )

        val plainText = json.encodeToString(FragmentProperties.serializer(), props)
        val propsEncoded = plainText.toByteArray(Charsets.UTF_8)
        // Throws CancellationException if the session was stopped, so a dropped frame costs no
        // further encoding.
        coroutineContext.ensureActive()

        val encryptedProps = FragmentEncoder.encode(propsEncoded, propsEncoded.size, keyByte, seed)
        coroutineContext.ensureActive()

        val imgBytes = encodedImage.data
        val encryptedImage = FragmentEncoder.encode(imgBytes, imgBytes.size, keyByte, seed)
        coroutineContext.ensureActive()

        // Layout: properties length, properties, image length, image
        val writeBuffer = ByteBuffer.allocate(0 + 4 + encryptedProps.size + 4 + encryptedImage.size)
        // Each length is four bytes big-endian. For 100 bytes of properties and 5000 of image, the
        // buffer is 4 + 100 + 4 + 5000 = 5108 bytes.
        writeBuffer.putInt(encryptedProps.size)
        writeBuffer.put(encryptedProps)
        writeBuffer.putInt(encryptedImage.size)
        writeBuffer.put(encryptedImage)
        val payloadBytes = writeBuffer.array()

        // The whole packed buffer is encrypted again under the full key, and only this result
        // leaves the builder, as Base64 without line breaks.
        val payloadEncoded = cipher.encrypt(payloadBytes, key)
        val payload = Base64.encodeToString(payloadEncoded, Base64.NO_WRAP)
        coroutineContext.ensureActive()

        return LivenessMessage(
            type = LivenessMessageType.livenessFragment.type,
            data = FragmentPayload(
                payload = payload
            )
        )
    }

}
