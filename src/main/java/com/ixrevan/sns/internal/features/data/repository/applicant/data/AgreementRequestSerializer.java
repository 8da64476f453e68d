package com.ixrevan.sns.internal.features.data.repository.applicant.data;

import ba.F_2;
import ba.r_2;

import fa.J0_2;
import fa.N_2;

import java.util.List;

import n9.l_2;

/**
 * Reads and writes AgreementRequest as an object with one field, applicantAgreements, holding the
 * agreement list.
 */
public final class AgreementRequestSerializer implements N_2 {

    private static final da.f_2 descriptor;

    public static final AgreementRequestSerializer INSTANCE = new AgreementRequestSerializer();

    static {
        J0_2 pluginGeneratedSerialDescriptor = new J0_2("com.ixrevan.sns.internal.features.data.repository.applicant.data.AgreementRequest", INSTANCE, 1);
        // The serial name differs from the property agreements. Input without it leaves bit 0 of
        // the mask clear, which the AgreementRequest constructor passes to E0_2.a.
        pluginGeneratedSerialDescriptor.q("applicantAgreements", false);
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
    public AgreementRequest deserialize(ea.e_2 decoder) {
        da.f_2 serialDescriptor = descriptor;
        ea.c_2 compositeDecoderBeginStructure = decoder.b(serialDescriptor);
        l_2[] lazyArr = AgreementRequest.serializers;
        // Bit mask of the fields that were read.
        int i = 1;
        List list = null;
        // In this branch the field is read once with no index checks, and the mask keeps its
        // starting value of 1.
        if (compositeDecoderBeginStructure.m()) {
            list = (List) compositeDecoderBeginStructure.t(serialDescriptor, 0, (ba.c_2) lazyArr[0].getValue(), null);
        } else {
            boolean reading = true;
            i = 0;
            while (reading) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.w(serialDescriptor);
                if (iDecodeElementIndex == -1) {
                    reading = false;
                } else {
                    // Index 0 is the only field; any other index ends decoding by throwing F_2.
                    if (iDecodeElementIndex != 0) {
                        throw new F_2(iDecodeElementIndex);
                    }
                    // A repeated field keeps the latest value; the list read so far is passed in
                    // as the previous value.
                    list = (List) compositeDecoderBeginStructure.t(serialDescriptor, 0, (ba.c_2) lazyArr[0].getValue(), list);
                    i = 1;
                }
            }
        }
        compositeDecoderBeginStructure.d(serialDescriptor);
        return new AgreementRequest(list, i);
    }

    @Override
    public void serialize(ea.f_2 encoder, Object value) {
        AgreementRequest agreementRequest = (AgreementRequest) value;
        da.f_2 serialDescriptor = descriptor;
        ea.d_2 compositeEncoderBeginStructure = encoder.b(serialDescriptor);
        // The list is written on every call, with no default check, unlike the optional field in
        // AgreementResponse.
        compositeEncoderBeginStructure.e(serialDescriptor, 0, (r_2) AgreementRequest.serializers[0].getValue(), agreementRequest.agreements);
        compositeEncoderBeginStructure.d(serialDescriptor);
    }

    @Override
    public ba.d_2[] childSerializers() {
        return new ba.d_2[]{(ba.d_2) AgreementRequest.serializers[0].getValue()};
    }
}
