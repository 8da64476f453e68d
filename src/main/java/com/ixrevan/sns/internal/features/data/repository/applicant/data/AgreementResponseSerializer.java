/*
 * Reads and writes AgreementResponse as a structure with a single optional, nullable element named
 * agreement, delegating the model itself to AgreementModelSerializer. deserialize reads the
 * element directly in sequential mode or loops over indices until -1, recording in a mask whether
 * it appeared, and the AgreementResponse constructor turns a clear mask into a null agreement.
 * serialize skips a null agreement unless the encoder asks for defaults, so a null agreement and
 * an absent one decode to equal objects.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant.data;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;

import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModel;
import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModelSerializer;

public final class AgreementResponseSerializer implements GeneratedSerializer {

    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    /**
     * Assigned before the static block runs, since static initializers run in source order, so the
     * descriptor receives this instance rather than null.
     */
    public static final AgreementResponseSerializer INSTANCE = new AgreementResponseSerializer();

    static {
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.data.repository.applicant.data.AgreementResponse", INSTANCE, 1);
        // true marks the element optional, so input without it is accepted and leaves the mask at
        // 0 instead of throwing, unlike applicantAgreements in AgreementRequest.
        pluginGeneratedSerialDescriptor.addElement("agreement", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }

    @Override
    public AgreementResponse deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeDecoder compositeDecoderBeginStructure = decoder.beginStructure(serialDescriptor);
        // Bit mask of the fields that were read.
        int i = 1;
        AgreementModel agreementModel = null;
        // Sequential mode reads element 0 without an index lookup; the mask stays 1, so the
        // decoded value, possibly null, is kept.
        if (compositeDecoderBeginStructure.decodeSequentially()) {
            agreementModel = (AgreementModel) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, AgreementModelSerializer.INSTANCE, null);
        } else {
            boolean reading = true;
            // Reset to 0: if the loop never sees index 0, the constructor stores null.
            i = 0;
            while (reading) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.decodeElementIndex(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else {
                    // The descriptor has one element, so any index besides 0 is rejected with
                    // UnknownFieldException.
                    if (iDecodeElementIndex != 0) {
                        throw new UnknownFieldException(iDecodeElementIndex);
                    }
                    // An explicit null decodes to null yet still sets the mask, giving the same
                    // object as an absent element.
                    agreementModel = (AgreementModel) compositeDecoderBeginStructure.decodeNullableSerializableElement(serialDescriptor, 0, AgreementModelSerializer.INSTANCE, agreementModel);
                    i = 1;
                }
            }
        }
        compositeDecoderBeginStructure.endStructure(serialDescriptor);
        return new AgreementResponse(i, agreementModel);
    }

    @Override
    public void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        AgreementResponse agreementResponse = (AgreementResponse) value;
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder compositeEncoderBeginStructure = encoder.beginStructure(serialDescriptor);
        // The optional field is written only when it is not the default or defaults are encoded.
        if (compositeEncoderBeginStructure.shouldEncodeElementDefault(serialDescriptor, 0) || agreementResponse.agreement != null) {
            compositeEncoderBeginStructure.encodeNullableSerializableElement(serialDescriptor, 0, AgreementModelSerializer.INSTANCE, agreementResponse.agreement);
        }
        compositeEncoderBeginStructure.endStructure(serialDescriptor);
    }

    @Override
    public kotlinx.serialization.KSerializer[] childSerializers() {
        // getNullable wraps the model serializer to match the nullable element calls in
        // deserialize and serialize.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(AgreementModelSerializer.INSTANCE)};
    }
}
