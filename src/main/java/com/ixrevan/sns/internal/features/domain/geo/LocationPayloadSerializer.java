package com.ixrevan.sns.internal.features.domain.geo;

import ba.F_2;

import fa.C_2;
import fa.J0_2;
import fa.M_2;
import fa.N_2;

/**
 * Unlike the fisherman serializer, every field here is required and always written. Indices 0, 1
 * and 2 are lat, lon and accuracy.
 */
public final class LocationPayloadSerializer implements N_2 {

    public static final LocationPayloadSerializer instance = new LocationPayloadSerializer();
    private static final da.f_2 descriptor;

    static {
        J0_2 pluginGeneratedSerialDescriptor = new J0_2("com.ixrevan.sns.internal.features.domain.geo.EncodeLocationUseCase.LocationPayload", instance, 3);
        pluginGeneratedSerialDescriptor.q("lat", false);
        pluginGeneratedSerialDescriptor.q("lon", false);
        pluginGeneratedSerialDescriptor.q("accuracy", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final ba.d_2[] childSerializers() {
        // The order must match the indices: two doubles for lat and lon, then a float for
        // accuracy, matching the g and n reads below.
        return new ba.d_2[]{C_2.a, C_2.a, M_2.a};
    }

    @Override
    public final da.f_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ea.e_2 decoder) {
        int reading = 1;
        int mask;
        double lat;
        double lon;
        float accuracy;
        da.f_2 serialDescriptor = descriptor;
        ea.c_2 compositeDecoderBeginStructure = decoder.b(serialDescriptor);
        if (compositeDecoderBeginStructure.m()) {
            lat = compositeDecoderBeginStructure.g(serialDescriptor, 0);
            lon = compositeDecoderBeginStructure.g(serialDescriptor, 1);
            accuracy = compositeDecoderBeginStructure.n(serialDescriptor, 2);
            mask = 7;
        } else {
            // The zero defaults only keep the locals assigned. A missing field leaves its mask bit
            // clear, and the LocationPayload constructor checks for mask 7.
            accuracy = 0.0f;
            lon = 0.0d;
            mask = 0;
            lat = 0.0d;
            while (reading != 0) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.w(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = 0;
                } else if (iDecodeElementIndex == 0) {
                    lat = compositeDecoderBeginStructure.g(serialDescriptor, 0);
                    mask |= 1;
                } else if (iDecodeElementIndex == 1) {
                    lon = compositeDecoderBeginStructure.g(serialDescriptor, 1);
                    mask |= 2;
                } else {
                    // Any index beyond 2 throws F_2 instead of being skipped.
                    if (iDecodeElementIndex != 2) {
                        throw new F_2(iDecodeElementIndex);
                    }
                    accuracy = compositeDecoderBeginStructure.n(serialDescriptor, 2);
                    mask |= 4;
                }
            }
        }
        compositeDecoderBeginStructure.d(serialDescriptor);
        return new LocationPayload(mask, lat, lon, accuracy);
    }

    @Override
    public final void serialize(ea.f_2 encoder, Object obj) {
        LocationPayload locationPayload = (LocationPayload) obj;
        da.f_2 serialDescriptor = descriptor;
        ea.d_2 compositeEncoderBeginStructure = encoder.b(serialDescriptor);
        // There is no presence or default check here: lat, lon and accuracy are written every
        // time, in index order.
        compositeEncoderBeginStructure.l(serialDescriptor, 0, locationPayload.lat);
        compositeEncoderBeginStructure.l(serialDescriptor, 1, locationPayload.lon);
        compositeEncoderBeginStructure.n(serialDescriptor, 2, locationPayload.accuracy);
        compositeEncoderBeginStructure.d(serialDescriptor);
    }

    @Override
    public final ba.d_2[] typeParametersSerializers() {
        return N_2.a_2.a(this);
    }
}
