package com.ixrevan.sns.internal.features.domain.geo;

import N9.E_2;

import android.util.Base64;

import com.ixrevan.sns.internal.core.common.CryptoUtils;
import com.ixrevan.sns.internal.features.data.model.geo.EncodedLocation;
import com.ixrevan.sns.internal.features.data.model.geo.Location;

import fa.Y0_2;
import fa.c0_2;

import ga.b_2;

import java.nio.charset.Charset;
import java.util.Map;

import o9.L;

public final class LocationEncoder {
    public final b_2 client;

    public LocationEncoder(b_2 apiClient) {
        this.client = apiClient;
    }

    // Encrypts the serialized location with a key made of the last 16 characters of str.
    public final EncodedLocation encodeLocation(String str, Location location) {
        LocationPayload locationPayload = new LocationPayload(location.latitude, location.longitude, location.accuracy);
        b_2 apiClient = this.client;
        apiClient.a();
        String strEncodeToString = apiClient.c((ba.r_2) LocationPayload.Companion.serializer(), locationPayload);
        String keySource = E_2.r1(str, 16);
        Charset charset = N9.c_2.b;
        // The key, the plaintext and the final byte conversion all use this same charset.
        byte[] bytes = keySource.getBytes(charset);
        byte[] bytesEncrypt = CryptoUtils.encrypt(strEncodeToString.getBytes(charset), bytes);
        // Flag 2 is Base64.NO_WRAP, so the ciphertext text has no line breaks inside the single
        // "data" entry.
        Map mapOf = L.f(n9.w_2.a("data", Base64.encodeToString(bytesEncrypt, 2)));
        b_2 mapEncoder = this.client;
        mapEncoder.a();
        Y0_2 stringSerializer = Y0_2.a;
        // The one-entry map is encoded again through the client and returned as bytes, so the
        // payload is encoded twice in all.
        return new EncodedLocation(mapEncoder.c(new c0_2(stringSerializer, ca.a_2.u(stringSerializer)), mapOf).getBytes(charset));
    }
}
