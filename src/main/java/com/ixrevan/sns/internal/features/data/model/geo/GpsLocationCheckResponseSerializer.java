/*
 * Converts GpsLocationCheckResponse to and from any kotlinx.serialization format. A single
 * instance owns a descriptor with three optional elements. Their indices 0, 1 and 2 line up with
 * the model's childSerializers array and with the presence bits 1, 2 and 4 that deserialize hands
 * to the model constructor. serialize writes only non-null fields unless the format asks for
 * defaults.
 */
package com.ixrevan.sns.internal.features.data.model.geo;

import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.descriptors.SerialDescriptor;

import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;

public final class GpsLocationCheckResponseSerializer implements GeneratedSerializer {

    public static final GpsLocationCheckResponseSerializer INSTANCE;
    private static final SerialDescriptor descriptor;

    static {
        GpsLocationCheckResponseSerializer gpsLocationCheckResponseSerializer = new GpsLocationCheckResponseSerializer();
        INSTANCE = gpsLocationCheckResponseSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.data.model.geo.GpsLocationCheckResponse", gpsLocationCheckResponseSerializer, 3);
        // The true flag marks each element optional, so input may leave out any of them without a
        // missing-field error.
        pluginGeneratedSerialDescriptor.addElement("violations", true);
        pluginGeneratedSerialDescriptor.addElement("address", true);
        pluginGeneratedSerialDescriptor.addElement("timeToResendInSec", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // GeneratedSerializer
    public final KSerializer[] childSerializers() {
        Lazy[] lazyArr = GpsLocationCheckResponse.childSerializers;
        // Each element serializer is wrapped as nullable because every field of the model may hold
        // null.
        return new KSerializer[]{BuiltinSerializersKt.getNullable((KSerializer) lazyArr[0].getValue()), BuiltinSerializersKt.getNullable((KSerializer) lazyArr[1].getValue()), BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)};
    }

    @Override // DeserializationStrategy
    public final Object deserialize(Decoder decoder) {
        List list = null;
        Map map = null;
        Long l = null;
        int i;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeDecoder beginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = GpsLocationCheckResponse.childSerializers;
        // Formats that promise all elements in order skip the index loop: every field is read and
        // the mask is 7, meaning all three are present.
        if (beginStructure.decodeSequentially()) {
            list = (List) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazyArr[0].getValue(), null);
            map = (Map) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, (DeserializationStrategy) lazyArr[1].getValue(), null);
            l = (Long) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, null);
            i = 7;
        } else {
            boolean reading = true;
            i = 0;
            while (reading) {
                // Indices arrive in any order until -1 ends the structure, and each read ORs its
                // bit into i. For input holding only address, i ends as 2 and the constructor
                // nulls the other two fields.
                int decodeElementIndex = beginStructure.decodeElementIndex(serialDescriptor);
                if (decodeElementIndex == -1) {
                    reading = false;
                } else if (decodeElementIndex == 0) {
                    // The value read so far is passed in as the previous value, so the element
                    // serializer can take it into account when a key repeats.
                    list = (List) beginStructure.decodeNullableSerializableElement(serialDescriptor, 0, (DeserializationStrategy) lazyArr[0].getValue(), list);
                    i |= 1;
                } else if (decodeElementIndex == 1) {
                    map = (Map) beginStructure.decodeNullableSerializableElement(serialDescriptor, 1, (DeserializationStrategy) lazyArr[1].getValue(), map);
                    i |= 2;
                } else if (decodeElementIndex == 2) {
                    l = (Long) beginStructure.decodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, l);
                    i |= 4;
                } else {
                    // An index outside 0..2 is one this descriptor does not declare, so decoding
                    // stops with an exception.
                    throw new UnknownFieldException(decodeElementIndex);
                }
            }
        }
        // The structure is closed only after all reads, and the model is built after that.
        beginStructure.endStructure(serialDescriptor);
        return new GpsLocationCheckResponse(i, list, map, l);
    }

    @Override // KSerializer, SerializationStrategy, DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // SerializationStrategy
    public final void serialize(Encoder encoder, Object obj) {
        GpsLocationCheckResponse gpsLocationCheckResponse = (GpsLocationCheckResponse) obj;
        SerialDescriptor serialDescriptor = descriptor;
        CompositeEncoder beginStructure = encoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = GpsLocationCheckResponse.childSerializers;
        // A field is written when it is non-null or when shouldEncodeElementDefault asks for
        // defaults. With defaults off, a null field is left out of the output entirely rather than
        // written as null.
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || gpsLocationCheckResponse.violations != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 0, (SerializationStrategy) lazyArr[0].getValue(), gpsLocationCheckResponse.violations);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || gpsLocationCheckResponse.address != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 1, (SerializationStrategy) lazyArr[1].getValue(), gpsLocationCheckResponse.address);
        }
        if (beginStructure.shouldEncodeElementDefault(serialDescriptor, 2) || gpsLocationCheckResponse.timeToResendInSec != null) {
            beginStructure.encodeNullableSerializableElement(serialDescriptor, 2, LongSerializer.INSTANCE, gpsLocationCheckResponse.timeToResendInSec);
        }
        beginStructure.endStructure(serialDescriptor);
    }

    @Override // GeneratedSerializer
    public final KSerializer[] typeParametersSerializers() {
        // The model has no type parameters, so the interface default is used.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
