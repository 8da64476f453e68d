/*
 * Converts FishermanSimulationConfigDto to and from kotlinx.serialization formats through one
 * shared instance and a descriptor built once in the static block. The descriptor declares two
 * optional elements, index 0 visitor_id and index 1 request_id, and deserialize and serialize
 * address the fields by those same indices. Decoding gathers a bit mask of the fields it saw and
 * hands it to the DTO's mask constructor. Encoding writes a field only when it is non-null or the
 * encoder asks for default values.
 */
package com.ixrevan.sns.internal.features.domain.fisherman;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class FishermanSimulationConfigDtoSerializer implements GeneratedSerializer {

    /**
     * instance must be assigned before the static block runs, because the descriptor receives it;
     * static initializers run in text order.
     */
    public static final FishermanSimulationConfigDtoSerializer instance = new FishermanSimulationConfigDtoSerializer();
    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        // The serial name is the DTO's qualified name, and the element count 2 must equal the
        // number of addElement calls below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.domain.fisherman.FishermanSimulationConfigDto", instance, 2);
        // The true flag marks each element optional, so input lacking visitor_id or request_id
        // still decodes, leaving that field null.
        pluginGeneratedSerialDescriptor.addElement("visitor_id", true);
        pluginGeneratedSerialDescriptor.addElement("request_id", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Both elements use the same string serializer passed through kotlinx.serialization.builtins.BuiltinSerializersKt.u, and the array
        // order must match the indices.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        // reading keeps the loop going until the decoder reports the end, and mask collects one
        // bit per field read.
        int reading = 1;
        int mask = 0;
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        String visitorId = null;
        String requestId = null;
        // In sequential mode the decoder supplies every element in index order, so both are read
        // directly and mask is set to 3 without any checks.
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            visitorId = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
            requestId = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
            mask = 3;
        } else {
            while (reading != 0) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                // -1 ends the loop, and any index other than 0 or 1 throws UnknownFieldException. Each read sets
                // that field's mask bit.
                if (iDecodeElementIndex != -1) {
                    if (iDecodeElementIndex == 0) {
                        // If visitor_id appears twice, the second read overwrites the first, and
                        // bit 0 is simply set again.
                        visitorId = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, visitorId);
                        mask |= 1;
                    } else {
                        if (iDecodeElementIndex != 1) {
                            throw new UnknownFieldException(iDecodeElementIndex);
                        }
                        requestId = (String) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, requestId);
                        mask |= 2;
                    }
                } else {
                    reading = 0;
                }
            }
        }
        // endStructure is reached only when no exception was thrown, and it closes the structure
        // opened by beginStructure.
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        // For example, input containing only request_id gives mask 2, so the DTO gets a null
        // visitorId and the decoded requestId.
        return new FishermanSimulationConfigDto(mask, visitorId, requestId);
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object obj) {
        FishermanSimulationConfigDto fishermanSimulationConfigDto = (FishermanSimulationConfigDto) obj;
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
        // A null visitorId is skipped unless shouldEncodeElementDefault asks for defaults, in
        // which case an explicit null is written.
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || fishermanSimulationConfigDto.visitorId != null) {
            compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, fishermanSimulationConfigDto.visitorId);
        }
        // The same rule applies here, so {visitorId "a", requestId null} encodes as visitor_id
        // alone under a format that skips defaults.
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 1) || fishermanSimulationConfigDto.requestId != null) {
            compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, fishermanSimulationConfigDto.requestId);
        }
        // endStructure must come after both element writes so that the structure is closed once.
        compositeEncoderBeginStructure.endStructure(serialDescriptor);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        // The DTO has no type parameters, so the interface's default implementation is used.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
