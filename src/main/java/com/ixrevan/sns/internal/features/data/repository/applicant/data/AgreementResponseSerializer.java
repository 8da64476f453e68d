package com.ixrevan.sns.internal.features.data.repository.applicant.data;

import ba.F_2;

import fa.J0_2;
import fa.N_2;

import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModel;
import com.ixrevan.sns.internal.features.data.model.common.remote.AgreementModelSerializer;

/**
 * Handles AgreementResponse as an object with one nullable field, agreement, which may be absent.
 */
public final class AgreementResponseSerializer implements N_2 {

    private static final da.f_2 descriptor;

    public static final AgreementResponseSerializer INSTANCE = new AgreementResponseSerializer();

    static {
        J0_2 pluginGeneratedSerialDescriptor = new J0_2("com.ixrevan.sns.internal.features.data.repository.applicant.data.AgreementResponse", INSTANCE, 1);
        // Input without this field leaves bit 0 clear, and the AgreementResponse constructor then
        // sets agreement to null.
        pluginGeneratedSerialDescriptor.q("agreement", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public da.f_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public ba.d_2[] typeParametersSerializers() {
        return N_2.a_2.a(this);
    }

    @Override
    public AgreementResponse deserialize(ea.e_2 decoder) {
        da.f_2 serialDescriptor = descriptor;
        ea.c_2 compositeDecoderBeginStructure = decoder.b(serialDescriptor);
        // Bit mask of the fields that were read.
        int i = 1;
        AgreementModel agreementModel = null;
        if (compositeDecoderBeginStructure.m()) {
            agreementModel = (AgreementModel) compositeDecoderBeginStructure.e(serialDescriptor, 0, AgreementModelSerializer.INSTANCE, null);
        } else {
            boolean reading = true;
            i = 0;
            while (reading) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.w(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else {
                    if (iDecodeElementIndex != 0) {
                        throw new F_2(iDecodeElementIndex);
                    }
                    // A repeated field overwrites the earlier value, which is passed in as the
                    // previous one.
                    agreementModel = (AgreementModel) compositeDecoderBeginStructure.e(serialDescriptor, 0, AgreementModelSerializer.INSTANCE, agreementModel);
                    i = 1;
                }
            }
        }
        compositeDecoderBeginStructure.d(serialDescriptor);
        // The mask comes first here, unlike the AgreementRequest constructor, which takes the list
        // first.
        return new AgreementResponse(i, agreementModel);
    }

    @Override
    public void serialize(ea.f_2 encoder, Object value) {
        AgreementResponse agreementResponse = (AgreementResponse) value;
        da.f_2 serialDescriptor = descriptor;
        ea.d_2 compositeEncoderBeginStructure = encoder.b(serialDescriptor);
        // The optional field is written only when it is not the default or defaults are encoded.
        if (compositeEncoderBeginStructure.C(serialDescriptor, 0) || agreementResponse.agreement != null) {
            compositeEncoderBeginStructure.f(serialDescriptor, 0, AgreementModelSerializer.INSTANCE, agreementResponse.agreement);
        }
        compositeEncoderBeginStructure.d(serialDescriptor);
    }

    @Override
    public ba.d_2[] childSerializers() {
        // The order of child serializers follows the element indices; index 0 is agreement.
        return new ba.d_2[]{ca.a_2.u(AgreementModelSerializer.INSTANCE)};
    }
}
