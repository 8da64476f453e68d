/*
 * Reads and writes AgreementRequest as a structure with one required element, applicantAgreements,
 * holding a list of AgreementModel. deserialize either reads that element straight away when the
 * decoder reports sequential decoding, or loops over element indices until -1, tracking in a bit
 * mask whether the element was seen; the AgreementRequest(list, mask) constructor then rejects a
 * missing element. serialize always writes the element, and both directions use the same
 * AgreementRequest.serializers entry.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant.data;

import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.SerializationStrategy;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import java.util.List;

import kotlin.Lazy;

public final class AgreementRequestSerializer implements GeneratedSerializer {

    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    /**
     * Static initializers run in source order, so INSTANCE is already set when the block below
     * hands it to the descriptor; moved below the block, it would be passed as null.
     */
    public static final AgreementRequestSerializer INSTANCE = new AgreementRequestSerializer();

    static {
        // The final 1 is the element count and matches the single addElement call.
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.data.repository.applicant.data.AgreementRequest", INSTANCE, 1);
        // The serial name differs from the property agreements. Input without it leaves bit 0 of
        // the mask clear, which the AgreementRequest constructor passes to PluginExceptionsKt.throwMissingFieldException.
        pluginGeneratedSerialDescriptor.addElement("applicantAgreements", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        // AgreementRequest has no type parameters, so the library default, an empty array, is
        // returned.
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public AgreementRequest deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        Lazy[] lazyArr = AgreementRequest.serializers;
        // Bit mask of the fields that were read.
        int i = 1;
        List list = null;
        // In sequential mode the decoder supplies every element in index order, so element 0 is
        // read without asking for indices and the mask keeps its preset 1.
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            list = (List) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 0, (kotlinx.serialization.DeserializationStrategy) lazyArr[0].getValue(), null);
        } else {
            boolean reading = true;
            // Here the element may be absent, so the mask starts empty and only a read of index 0
            // sets it.
            i = 0;
            while (reading) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                // -1 is CompositeDecoder.DECODE_DONE: no elements remain.
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else {
                    // Index 0 is the only field; any other index ends decoding by throwing UnknownFieldException.
                    if (iDecodeElementIndex != 0) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    // If the element appears twice, the list read first is passed as the previous
                    // value, and the mask stays 1.
                    list = (List) compositeDecoderBeginStructure.decodeSerializableElement(serialDescriptor, 0, (kotlinx.serialization.DeserializationStrategy) lazyArr[0].getValue(), list);
                    i = 1;
                }
            }
        }
        // The structure is closed before construction, so a missing element is reported only after
        // the input structure has been fully consumed.
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        return new AgreementRequest(list, i);
    }

    @Override
    public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        AgreementRequest agreementRequest = (AgreementRequest) value;
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
        // Element 0 is written with no shouldEncodeElementDefault check, because the descriptor
        // declares it not optional.
        compositeEncoderBeginStructure.encodeSerializableElement(serialDescriptor, 0, (SerializationStrategy) AgreementRequest.serializers[0].getValue(), agreementRequest.agreements);
        compositeEncoderBeginStructure.endStructure(serialDescriptor);
    }

    @Override
    public kotlinx.serialization.KSerializer[] childSerializers() {
        // Reading the Lazy here builds the list serializer if neither encoding nor decoding has
        // done so yet.
        return new kotlinx.serialization.KSerializer[]{(kotlinx.serialization.KSerializer) AgreementRequest.serializers[0].getValue()};
    }
}
