package com.ixrevan.sns.internal.features.data.repository.navigation;

import ba.F_2;

import fa.J0_2;
import fa.N_2;
import fa.Y0_2;

/**
 * Serializer for IdDocSetDto, which has three string fields. INSTANCE is the only instance created
 * here, and IdDocSetDtoCompanion returns it.
 */
public final class IdDocSetDtoSerializer implements fa.N_2 {

    public static final IdDocSetDtoSerializer INSTANCE;

    private static final da.f_2 descriptor;

    static {
        IdDocSetDtoSerializer idDocSetDtoSerializer = new IdDocSetDtoSerializer();
        INSTANCE = idDocSetDtoSerializer;
        // Field names are added in index order: videoRequired is 0, questionnaireDefId is 1 and
        // captureMode is 2. Deserialize, serialize and childSerializers all index fields by this
        // order.
        J0_2 pluginGeneratedSerialDescriptor = new J0_2(
            "com.ixrevan.sns.internal.features.data.repository.navigation.SdkStepDto.IdDocSetDto",
            idDocSetDtoSerializer,
            3);
        pluginGeneratedSerialDescriptor.q("videoRequired", true);
        pluginGeneratedSerialDescriptor.q("questionnaireDefId", true);
        pluginGeneratedSerialDescriptor.q("captureMode", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final ba.d_2[] childSerializers() {
        Y0_2 stringSerializer = Y0_2.a;
        return new ba.d_2[]{ca.a_2.u(stringSerializer), ca.a_2.u(stringSerializer), ca.a_2.u(stringSerializer)};
    }

    @Override
    public final da.f_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ea.e_2 decoder) {
        da.f_2 serialDescriptor = getDescriptor();
        ea.c_2 input = decoder.b(serialDescriptor);
        String videoRequired = null;
        String questionnaireDefId;
        String captureMode;
        // Bit mask of the fields read from the input.
        int i;
        // This branch reads each field once in index order. It then sets the mask to 7 (1|2|4), so
        // all three fields count as present.
        if (input.m()) {
            Y0_2 stringSerializer = Y0_2.a;
            videoRequired = (String) input.e(serialDescriptor, 0, stringSerializer, null);
            questionnaireDefId = (String) input.e(serialDescriptor, 1, stringSerializer, null);
            captureMode = (String) input.e(serialDescriptor, 2, stringSerializer, null);
            i = 7;
        } else {
            questionnaireDefId = null;
            captureMode = null;
            boolean reading = true;
            i = 0;
            while (reading) {
                // Index -1 ends the loop. Any index other than 0 to 2 throws F_2.
                int index = input.w(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index == 0) {
                    videoRequired = (String) input.e(serialDescriptor, 0, Y0_2.a, videoRequired);
                    // A key that appears twice only sets its bit again, because the mask records
                    // presence, not a count.
                    i |= 1;
                } else if (index == 1) {
                    questionnaireDefId = (String) input.e(serialDescriptor, 1, Y0_2.a, questionnaireDefId);
                    i |= 2;
                } else if (index != 2) {
                    throw new F_2(index);
                } else {
                    captureMode = (String) input.e(serialDescriptor, 2, Y0_2.a, captureMode);
                    i |= 4;
                }
            }
        }
        input.d(serialDescriptor);
        return new IdDocSetDto(i, videoRequired, questionnaireDefId, captureMode);
    }

    @Override
    public final void serialize(ea.f_2 encoder, Object value) {
        IdDocSetDto idDocSetDto = (IdDocSetDto) value;
        da.f_2 serialDescriptor = getDescriptor();
        ea.d_2 output = encoder.b(serialDescriptor);
        // A field is written only if output.C returns true for its index or the value is non-null.
        // Otherwise a null field is left out.
        if (output.C(serialDescriptor, 0) || idDocSetDto.videoRequired != null) {
            output.f(serialDescriptor, 0, Y0_2.a, idDocSetDto.videoRequired);
        }
        if (output.C(serialDescriptor, 1) || idDocSetDto.questionnaireDefId != null) {
            output.f(serialDescriptor, 1, Y0_2.a, idDocSetDto.questionnaireDefId);
        }
        if (output.C(serialDescriptor, 2) || idDocSetDto.captureMode != null) {
            output.f(serialDescriptor, 2, Y0_2.a, idDocSetDto.captureMode);
        }
        output.d(serialDescriptor);
    }

    @Override
    public final ba.d_2[] typeParametersSerializers() {
        return fa.N_2.a_2.a(this);
    }
}
