/*
 * Converts IdDocSetDto to and from any kotlinx.serialization format as a structure of three
 * optional, nullable strings. The static block creates the single instance and its descriptor.
 * deserialize reads the elements either in one sequential pass or by index, builds a presence mask
 * and hands it to the IdDocSetDto constructor. serialize writes each field unless it is null and
 * the encoder does not ask for defaults. childSerializers, the descriptor and both methods must
 * use the same element order, with indices 0 to 2.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class IdDocSetDtoSerializer implements kotlinx.serialization.internal.GeneratedSerializer {

    public static final IdDocSetDtoSerializer INSTANCE;

    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        // The instance is created first because the descriptor constructor takes it as its owning
        // serializer.
        IdDocSetDtoSerializer idDocSetDtoSerializer = new IdDocSetDtoSerializer();
        INSTANCE = idDocSetDtoSerializer;
        // The serial name nests IdDocSetDto under SdkStepDto, and the element count 3 matches the
        // indices 0 to 2 used below.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
            "com.ixrevan.sns.internal.features.data.repository.navigation.SdkStepDto.IdDocSetDto",
            idDocSetDtoSerializer,
            3);
        // The true flag marks each element optional, so the input may leave out any of them, and
        // the constructor then sets that field to null.
        pluginGeneratedSerialDescriptor.addElement("videoRequired", true);
        pluginGeneratedSerialDescriptor.addElement("questionnaireDefId", true);
        pluginGeneratedSerialDescriptor.addElement("captureMode", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        StringSerializer stringSerializer = StringSerializer.INSTANCE;
        // Returns one nullable String serializer per element, in descriptor order: videoRequired,
        // questionnaireDefId, captureMode.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer), kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(stringSerializer)};
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = getDescriptor();
        kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        String videoRequired = null;
        String questionnaireDefId;
        String captureMode;
        // Bit mask of the fields read from the input.
        int i;
        // In sequential mode the decoder supplies every element in order, so each one is read once
        // and mask 7 marks all three present.
        if (input.decodeSequentially()) {
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            videoRequired = (String) input.decodeNullableSerializableElement(serialDescriptor, 0, stringSerializer, null);
            questionnaireDefId = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, stringSerializer, null);
            captureMode = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, stringSerializer, null);
            i = 7;
        } else {
            questionnaireDefId = null;
            captureMode = null;
            boolean reading = true;
            i = 0;
            while (reading) {
                // Index -1 ends the loop. Any index other than 0 to 2 throws UnknownFieldException.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    // The value read so far is passed as the previous value, so a repeated key is
                    // decoded again and its result replaces the earlier one.
                    videoRequired = (String) input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, videoRequired);
                    i |= 1;
                } else if (index == 1) {
                    questionnaireDefId = (String) input.decodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, questionnaireDefId);
                    i |= 2;
                } else if (index != 2) {
                    throw new UnknownFieldException(index);
                } else {
                    captureMode = (String) input.decodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, captureMode);
                    i |= 4;
                }
            }
        }
        // endStructure closes the structure opened by beginStructure. After that, the mask decides
        // in the constructor which fields keep their decoded values.
        input.endStructure(serialDescriptor);
        return new IdDocSetDto(i, videoRequired, questionnaireDefId, captureMode);
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        IdDocSetDto idDocSetDto = (IdDocSetDto) value;
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = getDescriptor();
        kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // A null field is skipped unless shouldEncodeElementDefault asks for defaults, because
        // null is what the constructor gives an absent element. A non-null field is always
        // written.
        if (output.shouldEncodeElementDefault(serialDescriptor, 0) || idDocSetDto.videoRequired != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, idDocSetDto.videoRequired);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 1) || idDocSetDto.questionnaireDefId != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 1, StringSerializer.INSTANCE, idDocSetDto.questionnaireDefId);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 2) || idDocSetDto.captureMode != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 2, StringSerializer.INSTANCE, idDocSetDto.captureMode);
        }
        output.endStructure(serialDescriptor);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        // The class has no type parameters, so this delegates to the interface's default.
        return kotlinx.serialization.internal.GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
