/*
 * Turns a Location2 into an encrypted, JSON-wrapped byte payload using one Json instance. The
 * location is serialized through LocationPayloadSerializer and encrypted with CryptoUtils.encrypt,
 * then Base64-encoded and placed under the key data. That one-entry map is serialized again, and
 * its UTF-8 bytes become the EncodedLocation.
 */
package com.ixrevan.sns.internal.features.domain.geo;

import kotlin.text.StringsKt;

import android.util.Base64;

import com.ixrevan.sns.internal.core.common.CryptoUtils;
import com.ixrevan.sns.internal.features.data.model.geo.EncodedLocation;
import com.ixrevan.sns.internal.features.data.model.geo.Location2;

import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

import kotlinx.serialization.json.Json;

import java.nio.charset.Charset;
import java.util.Map;

import kotlin.collections.MapsKt;

public final class LocationEncoder {
    public final Json client;

    public LocationEncoder(Json apiClient) {
        this.client = apiClient;
    }

    // Encrypts the serialized location with a key made of the last 16 characters of str.
    public final EncodedLocation encodeLocation(String str, Location2 location) {
        // Only latitude, longitude and accuracy of the location go into the payload.
        LocationPayload locationPayload = new LocationPayload(location.latitude, location.longitude, location.accuracy);
        Json apiClient = this.client;
        apiClient.getSerializersModule();
        String strEncodeToString = apiClient.encodeToString((kotlinx.serialization.SerializationStrategy) LocationPayload.Companion.serializer(), locationPayload);
        // When str has fewer than 16 characters, takeLast returns the whole string, so the key is
        // shorter.
        String keySource = StringsKt.takeLast(str, 16);
        Charset charset = kotlin.text.Charsets.UTF_8;
        // Characters outside ASCII take more than one UTF-8 byte, so the key can also be longer
        // than 16 bytes.
        byte[] bytes = keySource.getBytes(charset);
        byte[] bytesEncrypt = CryptoUtils.encrypt(strEncodeToString.getBytes(charset), bytes);
        // Flag 2 is Base64.NO_WRAP, so the encoded string has no line breaks inside the JSON
        // value.
        Map mapOf = MapsKt.mapOf(kotlin.TuplesKt.to("data", Base64.encodeToString(bytesEncrypt, 2)));
        Json mapEncoder = this.client;
        mapEncoder.getSerializersModule();
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The map serializer allows nullable string values, and the output looks like
        // {"data":"<base64>"} encoded as UTF-8 bytes.
        return new EncodedLocation(mapEncoder.encodeToString(new LinkedHashMapSerializer(stringSerializer, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)), mapOf).getBytes(charset));
    }
}
