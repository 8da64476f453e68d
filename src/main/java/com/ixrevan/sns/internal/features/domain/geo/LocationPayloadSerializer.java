/*
 * Converts LocationPayload to and from kotlinx.serialization formats with a single shared instance
 * and a descriptor built once in the static block. The three elements lat, lon and accuracy use
 * indices 0, 1 and 2 throughout descriptor, decoding and encoding. Decoding records a bit per
 * field and leaves the completeness check to LocationPayload's mask constructor. Encoding always
 * writes all three values.
 */
package com.ixrevan.sns.internal.features.domain.geo;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.DoubleSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.FloatSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;

public final class LocationPayloadSerializer implements GeneratedSerializer {

    /**
     * instance must be set before the static block uses it for the descriptor; static initializers
     * run in text order.
     */
    public static final LocationPayloadSerializer instance = new LocationPayloadSerializer();
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        // The element count 3 must match the three addElement calls that follow.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.domain.geo.EncodeLocationUseCase.LocationPayload", instance, 3);
        // false marks every element as required, which matches the mask 7 check in
        // LocationPayload.
        pluginGeneratedSerialDescriptor.addElement("lat", false);
        pluginGeneratedSerialDescriptor.addElement("lon", false);
        pluginGeneratedSerialDescriptor.addElement("accuracy", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // The order follows the element indices: doubles for lat and lon, then a float for
        // accuracy.
        return new kotlinx.serialization.KSerializer[]{DoubleSerializer.INSTANCE, DoubleSerializer.INSTANCE, FloatSerializer.INSTANCE};
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        // reading drives the loop; the zero starting values only make every variable assigned, and
        // missing fields are caught by the mask instead.
        int reading = 1;
        int mask;
        double lat;
        double lon;
        float accuracy;
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        // Sequential decoding reads all three elements in index order and sets mask 7 directly.
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            lat = compositeDecoderBeginStructure.decodeDoubleElement(serialDescriptor, 0);
            lon = compositeDecoderBeginStructure.decodeDoubleElement(serialDescriptor, 1);
            accuracy = compositeDecoderBeginStructure.decodeFloatElement(serialDescriptor, 2);
            mask = 7;
        } else {
            accuracy = 0.0f;
            lon = 0.0d;
            mask = 0;
            lat = 0.0d;
            while (reading != 0) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                // -1 from decodeElementIndex means the object has no more elements.
                if (iDecodeElementIndex == -1) {
                    reading = 0;
                } else if (iDecodeElementIndex == 0) {
                    lat = compositeDecoderBeginStructure.decodeDoubleElement(serialDescriptor, 0);
                    // For example, input holding only lat and lon ends with mask 3, so the
                    // constructor throws because accuracy is missing.
                    mask |= 1;
                } else if (iDecodeElementIndex == 1) {
                    lon = compositeDecoderBeginStructure.decodeDoubleElement(serialDescriptor, 1);
                    mask |= 2;
                } else {
                    // Any index beyond 2 throws UnknownFieldException instead of being skipped.
                    if (iDecodeElementIndex != 2) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    accuracy = compositeDecoderBeginStructure.decodeFloatElement(serialDescriptor, 2);
                    mask |= 4;
                }
            }
        }
        // endStructure is reached only if no exception was thrown above.
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        // The mask constructor, not this method, enforces that all three fields appeared.
        return new LocationPayload(mask, lat, lon, accuracy);
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        LocationPayload locationPayload = (LocationPayload) obj;
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
        // No element is optional, so each one is written without a default check.
        compositeEncoderBeginStructure.encodeDoubleElement(serialDescriptor, 0, locationPayload.lat);
        compositeEncoderBeginStructure.encodeDoubleElement(serialDescriptor, 1, locationPayload.lon);
        compositeEncoderBeginStructure.encodeFloatElement(serialDescriptor, 2, locationPayload.accuracy);
        compositeEncoderBeginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        // The payload has no type parameters, so the interface's default implementation is used.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
