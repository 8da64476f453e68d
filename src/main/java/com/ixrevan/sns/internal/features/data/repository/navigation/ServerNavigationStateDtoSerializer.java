/*
 * Converts ServerNavigationStateDto to and from a kotlinx.serialization structure of five
 * elements. Nested values go to the serializers for SdkNavigationDto, SdkParamsDto, SdkStepDto and
 * ApplicantReviewDto. deserialize gathers the elements and a presence mask and passes both to the
 * ServerNavigationStateDto constructor, which enforces step and fills in defaults. serialize
 * mirrors those defaults: it leaves out navigation when it equals a fresh SdkNavigationDto and
 * leaves out null optional fields, while step is always written. The element indices 0 to 4 must
 * agree across the descriptor, childSerializers, deserialize and serialize.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class ServerNavigationStateDtoSerializer implements kotlinx.serialization.internal.GeneratedSerializer {

    public static final ServerNavigationStateDtoSerializer INSTANCE;

    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        // The instance is created before the descriptor because the descriptor takes it as its
        // owner. The DTO constructor also reads INSTANCE when step is missing.
        ServerNavigationStateDtoSerializer serverNavigationStateDtoSerializer = new ServerNavigationStateDtoSerializer();
        INSTANCE = serverNavigationStateDtoSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor(
            "com.ixrevan.sns.internal.features.data.repository.navigation.ServerNavigationStateDto",
            serverNavigationStateDtoSerializer,
            5);
        // Only step is added with false, which makes it the one required element and matches the
        // mask 4 check in the constructor.
        pluginGeneratedSerialDescriptor.addElement("navigation", true);
        pluginGeneratedSerialDescriptor.addElement("params", true);
        pluginGeneratedSerialDescriptor.addElement("step", false);
        pluginGeneratedSerialDescriptor.addElement("version", true);
        pluginGeneratedSerialDescriptor.addElement("applicantReview", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // navigation and step are listed bare, while params, version and applicantReview are
        // wrapped by BuiltinSerializersKt.getNullable. Deserialize follows the same split: it reads the bare ones with
        // input.t and the wrapped ones with input.e. Keep both places in step when changing a
        // field.
        kotlinx.serialization.KSerializer paramsSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(SdkParamsDtoSerializer.INSTANCE);
        kotlinx.serialization.KSerializer versionSerializer = kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        return new kotlinx.serialization.KSerializer[]{SdkNavigationDtoSerializer.INSTANCE, paramsSerializer, SdkStepDtoSerializer.INSTANCE, versionSerializer, kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(ApplicantReviewDtoSerializer.INSTANCE)};
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = getDescriptor();
        kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        SdkNavigationDto navigation = null;
        SdkParamsDto params;
        SdkStepDto step;
        String version;
        ApplicantReviewDto applicantReview;
        // Bit mask of the fields read from the input.
        int i;
        // Sequential mode reads all five elements once in index order, so mask 31 marks every
        // field present and no default applies.
        if (input.decodeSequentially()) {
            // navigation and step use decodeSerializableElement because their serializers are not
            // wrapped as nullable. The other three elements use the nullable variant.
            navigation = (SdkNavigationDto) input.decodeSerializableElement(serialDescriptor, 0, SdkNavigationDtoSerializer.INSTANCE, null);
            params = (SdkParamsDto) input.decodeNullableSerializableElement(serialDescriptor, 1, SdkParamsDtoSerializer.INSTANCE, null);
            step = (SdkStepDto) input.decodeSerializableElement(serialDescriptor, 2, SdkStepDtoSerializer.INSTANCE, null);
            version = (String) input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, null);
            applicantReview = (ApplicantReviewDto) input.decodeNullableSerializableElement(serialDescriptor, 4, ApplicantReviewDtoSerializer.INSTANCE, null);
            i = 31;
        } else {
            // For indexed input, the fields start as null and only the keys that arrive set their
            // bits. The constructor later replaces a missing navigation with its default and
            // throws on a missing step.
            boolean reading = true;
            i = 0;
            params = null;
            step = null;
            version = null;
            applicantReview = null;
            while (reading) {
                int index = input.decodeElementIndex(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        // Each case passes the value read so far as the previous value, so if a
                        // key repeats, the new result replaces the earlier one.
                        navigation = (SdkNavigationDto) input.decodeSerializableElement(serialDescriptor, 0, SdkNavigationDtoSerializer.INSTANCE, navigation);
                        i |= 1;
                        break;
                    case 1:
                        params = (SdkParamsDto) input.decodeNullableSerializableElement(serialDescriptor, 1, SdkParamsDtoSerializer.INSTANCE, params);
                        i |= 2;
                        break;
                    case 2:
                        step = (SdkStepDto) input.decodeSerializableElement(serialDescriptor, 2, SdkStepDtoSerializer.INSTANCE, step);
                        i |= 4;
                        break;
                    case 3:
                        version = (String) input.decodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, version);
                        i |= 8;
                        break;
                    case 4:
                        applicantReview = (ApplicantReviewDto) input.decodeNullableSerializableElement(serialDescriptor, 4, ApplicantReviewDtoSerializer.INSTANCE, applicantReview);
                        i |= 16;
                        break;
                    // Any index outside -1 to 4 throws UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
        }
        // endStructure closes the structure opened by beginStructure before the object is built.
        input.endStructure(serialDescriptor);
        // A mask without bit 4 fails here in the constructor, for example mask 3 when only
        // navigation and params were read.
        return new ServerNavigationStateDto(i, navigation, params, step, version, applicantReview);
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        ServerNavigationStateDto stateDto = (ServerNavigationStateDto) value;
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = getDescriptor();
        kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // navigation is skipped when it equals a new SdkNavigationDto, the value the constructor
        // uses for an absent key, unless shouldEncodeElementDefault requests defaults. This
        // depends on SdkNavigationDto equality.
        if (output.shouldEncodeElementDefault(serialDescriptor, 0) || !kotlin.jvm.internal.Intrinsics.areEqual(stateDto.navigation, new SdkNavigationDto())) {
            output.encodeSerializableElement(serialDescriptor, 0, SdkNavigationDtoSerializer.INSTANCE, stateDto.navigation);
        }
        // params, version and applicantReview are skipped when null, unless the encoder asks for
        // defaults, because null is their absent-key value.
        if (output.shouldEncodeElementDefault(serialDescriptor, 1) || stateDto.params != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 1, SdkParamsDtoSerializer.INSTANCE, stateDto.params);
        }
        // step is required, so it is written without a default check.
        output.encodeSerializableElement(serialDescriptor, 2, SdkStepDtoSerializer.INSTANCE, stateDto.step);
        if (output.shouldEncodeElementDefault(serialDescriptor, 3) || stateDto.version != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 3, StringSerializer.INSTANCE, stateDto.version);
        }
        if (output.shouldEncodeElementDefault(serialDescriptor, 4) || stateDto.applicantReview != null) {
            output.encodeNullableSerializableElement(serialDescriptor, 4, ApplicantReviewDtoSerializer.INSTANCE, stateDto.applicantReview);
        }
        output.endStructure(serialDescriptor);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        // The class has no type parameters, so this returns the interface's default.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
