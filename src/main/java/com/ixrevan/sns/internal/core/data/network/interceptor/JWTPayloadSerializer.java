/*
 * Converts JWTPayload to and from any kotlinx.serialization format as a structure of two optional,
 * nullable string elements: jti at index 0 and url at index 1. One shared INSTANCE and its
 * descriptor are built once in the static initializer, and JWTPayloadCompanion.serializer returns
 * that instance. Decoding records which elements were present in a bit mask, and the JWTPayload
 * constructor uses that mask to leave absent fields null. Encoding writes a field only when it is
 * non-null or the format asks for default values.
 */
package com.ixrevan.sns.internal.core.data.network.interceptor;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class JWTPayloadSerializer implements GeneratedSerializer<JWTPayload> {

    /**
     * Created in the static block before the descriptor, because the descriptor constructor takes
     * this instance as its serializer.
     */
    public static final JWTPayloadSerializer INSTANCE;

    private static final SerialDescriptor descriptor;

    static {
        JWTPayloadSerializer jWTPayloadSerializer = new JWTPayloadSerializer();
        INSTANCE = jWTPayloadSerializer;
        // The serial name nests JWTPayload under TokenInterceptor, and the capacity of 2 must
        // match the number of addElement calls below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.core.data.network.interceptor.TokenInterceptor.JWTPayload", jWTPayloadSerializer, 2);
        // Passing true marks each element optional, so input that lacks the key still decodes
        // instead of failing.
        pluginGeneratedSerialDescriptor.addElement("jti", true);
        pluginGeneratedSerialDescriptor.addElement("url", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer<?>[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // The order must match the element indices, nullable string for jti then for url, since
        // formats look up child serializers by index.
        return new KSerializer[]{BuiltinSerializersKt.getNullable(stringSerializer), BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override // kotlinx.serialization.DeserializationStrategy
    public final JWTPayload deserialize(Decoder decoder) {
        Object objDecodeNullableSerializableElement;
        Object objDecodeNullableSerializableElement2;
        int i;
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(descriptor2);
        // Formats that promise every element in index order are read straight through, without
        // asking for indices.
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            objDecodeNullableSerializableElement = compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 0, stringSerializer, null);
            objDecodeNullableSerializableElement2 = compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 1, stringSerializer, null);
            // Mask 3 has bits 1 and 2 set, meaning both jti and url are taken as present.
            i = 3;
        } else {
            int i2 = 1;
            Object objDecodeNullableSerializableElement3 = null;
            Object objDecodeNullableSerializableElement4 = null;
            // The mask starts at 0 and gains bit 1 for jti and bit 2 for url as each key is read.
            // For input with only url, the loop sees index 1 and then -1, giving mask 2, so jti
            // stays null.
            i = 0;
            while (i2 != 0) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(descriptor2);
                if (iDecodeElementIndex == -1) {
                    // An index of -1 is the decoder's signal that no elements remain, which ends
                    // the loop.
                    i2 = 0;
                } else if (iDecodeElementIndex == 0) {
                    // The earlier value is passed back in, so a repeated key is decoded with the
                    // previous value as its starting point.
                    objDecodeNullableSerializableElement3 = compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, objDecodeNullableSerializableElement3);
                    i |= 1;
                } else if (iDecodeElementIndex == 1) {
                    objDecodeNullableSerializableElement4 = compositeDecoderBeginStructure.decodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, objDecodeNullableSerializableElement4);
                    i |= 2;
                } else {
                    // Any index outside 0 and 1 stops decoding with an exception rather than being
                    // skipped.
                    throw new UnknownFieldException(iDecodeElementIndex);
                }
            }
            objDecodeNullableSerializableElement = objDecodeNullableSerializableElement3;
            objDecodeNullableSerializableElement2 = objDecodeNullableSerializableElement4;
        }
        // The structure must be closed before the object is built, so the decoder can finish its
        // own reading of the structure.
        compositeDecoderBeginStructure.endStructure(descriptor2);
        // The casts hold because both elements were decoded with the string serializer, and null
        // stays null.
        return new JWTPayload(i, (String) objDecodeNullableSerializableElement, (String) objDecodeNullableSerializableElement2);
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, JWTPayload value) {
        SerialDescriptor descriptor2 = getDescriptor();
        CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(descriptor2);
        // A null jti is left out unless the format encodes defaults. For example, jti null and url
        // "a" writes only url.
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 0) || value.jti != null) {
            compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 0, StringSerializer.INSTANCE, value.jti);
        }
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(descriptor2, 1) || value.url != null) {
            compositeEncoderBeginStructure.encodeNullableSerializableElement(descriptor2, 1, StringSerializer.INSTANCE, value.url);
        }
        compositeEncoderBeginStructure.endStructure(descriptor2);
    }

    @Override // kotlinx.serialization.internal.GeneratedSerializer
    public final KSerializer<?>[] typeParametersSerializers() {
        // Uses the interface's default answer, since JWTPayload takes no type parameters.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
