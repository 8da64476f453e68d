package com.ixrevan.sns.internal.features.data.repository.navigation;

import ba.F_2;

import fa.J0_2;
import fa.N_2;
import fa.Y0_2;

/**
 * Serializer for the five fields of ServerNavigationStateDto. Only step, at index 2, is added with
 * false.
 */
public final class ServerNavigationStateDtoSerializer implements fa.N_2 {

    public static final ServerNavigationStateDtoSerializer INSTANCE;

    private static final da.f_2 descriptor;

    static {
        ServerNavigationStateDtoSerializer serverNavigationStateDtoSerializer = new ServerNavigationStateDtoSerializer();
        INSTANCE = serverNavigationStateDtoSerializer;
        // Names are added in index order: navigation 0, params 1, step 2, version 3,
        // applicantReview 4. Each field's mask bit is 1 shifted left by its index, so step is bit
        // 4 and applicantReview is bit 16.
        J0_2 pluginGeneratedSerialDescriptor = new J0_2(
            "com.ixrevan.sns.internal.features.data.repository.navigation.ServerNavigationStateDto",
            serverNavigationStateDtoSerializer,
            5);
        pluginGeneratedSerialDescriptor.q("navigation", true);
        pluginGeneratedSerialDescriptor.q("params", true);
        pluginGeneratedSerialDescriptor.q("step", false);
        pluginGeneratedSerialDescriptor.q("version", true);
        pluginGeneratedSerialDescriptor.q("applicantReview", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final ba.d_2[] childSerializers() {
        // navigation and step are listed bare, while params, version and applicantReview are
        // wrapped by ca.a_2.u. Deserialize follows the same split: it reads the bare ones with
        // input.t and the wrapped ones with input.e. Keep both places in step when changing a
        // field.
        ba.d_2 paramsSerializer = ca.a_2.u(SdkParamsDtoSerializer.INSTANCE);
        ba.d_2 versionSerializer = ca.a_2.u(Y0_2.a);
        return new ba.d_2[]{SdkNavigationDtoSerializer.INSTANCE, paramsSerializer, SdkStepDtoSerializer.INSTANCE, versionSerializer, ca.a_2.u(ApplicantReviewDtoSerializer.INSTANCE)};
    }

    @Override
    public final da.f_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ea.e_2 decoder) {
        da.f_2 serialDescriptor = getDescriptor();
        ea.c_2 input = decoder.b(serialDescriptor);
        SdkNavigationDto navigation = null;
        SdkParamsDto params;
        SdkStepDto step;
        String version;
        ApplicantReviewDto applicantReview;
        // Bit mask of the fields read from the input.
        int i;
        // This branch reads each field once in index order and sets the mask to 31 (1|2|4|8|16),
        // so all five count as present.
        if (input.m()) {
            navigation = (SdkNavigationDto) input.t(serialDescriptor, 0, SdkNavigationDtoSerializer.INSTANCE, null);
            params = (SdkParamsDto) input.e(serialDescriptor, 1, SdkParamsDtoSerializer.INSTANCE, null);
            step = (SdkStepDto) input.t(serialDescriptor, 2, SdkStepDtoSerializer.INSTANCE, null);
            version = (String) input.e(serialDescriptor, 3, Y0_2.a, null);
            applicantReview = (ApplicantReviewDto) input.e(serialDescriptor, 4, ApplicantReviewDtoSerializer.INSTANCE, null);
            i = 31;
        } else {
            boolean reading = true;
            i = 0;
            params = null;
            step = null;
            version = null;
            applicantReview = null;
            while (reading) {
                int index = input.w(serialDescriptor);
                switch (index) {
                    case -1:
                        reading = false;
                        break;
                    case 0:
                        navigation = (SdkNavigationDto) input.t(serialDescriptor, 0, SdkNavigationDtoSerializer.INSTANCE, navigation);
                        i |= 1;
                        break;
                    case 1:
                        params = (SdkParamsDto) input.e(serialDescriptor, 1, SdkParamsDtoSerializer.INSTANCE, params);
                        i |= 2;
                        break;
                    case 2:
                        step = (SdkStepDto) input.t(serialDescriptor, 2, SdkStepDtoSerializer.INSTANCE, step);
                        i |= 4;
                        break;
                    case 3:
                        version = (String) input.e(serialDescriptor, 3, Y0_2.a, version);
                        i |= 8;
                        break;
                    case 4:
                        applicantReview = (ApplicantReviewDto) input.e(serialDescriptor, 4, ApplicantReviewDtoSerializer.INSTANCE, applicantReview);
                        i |= 16;
                        break;
                    // Any index outside -1 to 4 throws F_2.
                    default:
                        throw new F_2(index);
                }
            }
        }
        input.d(serialDescriptor);
        return new ServerNavigationStateDto(i, navigation, params, step, version, applicantReview);
    }

    @Override
    public final void serialize(ea.f_2 encoder, Object value) {
        ServerNavigationStateDto stateDto = (ServerNavigationStateDto) value;
        da.f_2 serialDescriptor = getDescriptor();
        ea.d_2 output = encoder.b(serialDescriptor);
        // navigation is left out when it equals a freshly built SdkNavigationDto, unless output.C
        // asks for it. That is the same value the constructor uses when bit 1 is missing.
        if (output.C(serialDescriptor, 0) || !E9.s_2.b(stateDto.navigation, new SdkNavigationDto())) {
            output.e(serialDescriptor, 0, SdkNavigationDtoSerializer.INSTANCE, stateDto.navigation);
        }
        if (output.C(serialDescriptor, 1) || stateDto.params != null) {
            output.f(serialDescriptor, 1, SdkParamsDtoSerializer.INSTANCE, stateDto.params);
        }
        // step is always written, with no output.C or null check.
        output.e(serialDescriptor, 2, SdkStepDtoSerializer.INSTANCE, stateDto.step);
        if (output.C(serialDescriptor, 3) || stateDto.version != null) {
            output.f(serialDescriptor, 3, Y0_2.a, stateDto.version);
        }
        if (output.C(serialDescriptor, 4) || stateDto.applicantReview != null) {
            output.f(serialDescriptor, 4, ApplicantReviewDtoSerializer.INSTANCE, stateDto.applicantReview);
        }
        output.d(serialDescriptor);
    }

    @Override
    public final ba.d_2[] typeParametersSerializers() {
        return N_2.a_2.a(this);
    }
}
