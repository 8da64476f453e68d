package com.ixrevan.sns.internal.features.domain.fisherman;

import ba.F_2;

import fa.J0_2;
import fa.N_2;
import fa.Y0_2;

/**
 * The descriptor order fixes the field indices: 0 is visitor_id and 1 is request_id. Both
 * deserialize and serialize depend on that order.
 */
public final class FishermanSimulationConfigDtoSerializer implements N_2 {

    public static final FishermanSimulationConfigDtoSerializer instance = new FishermanSimulationConfigDtoSerializer();
    private static final da.f_2 descriptor;

    static {
        J0_2 pluginGeneratedSerialDescriptor = new J0_2("com.ixrevan.sns.internal.features.domain.fisherman.FishermanSimulationConfigDto", instance, 2);
        pluginGeneratedSerialDescriptor.q("visitor_id", true);
        pluginGeneratedSerialDescriptor.q("request_id", true);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final ba.d_2[] childSerializers() {
        Y0_2 stringSerializer = Y0_2.a;
        // Both elements use the same string serializer passed through ca.a_2.u, and the array
        // order must match the indices.
        return new ba.d_2[]{ca.a_2.u(stringSerializer), ca.a_2.u(stringSerializer)};
    }

    @Override
    public final da.f_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final Object deserialize(ea.e_2 decoder) {
        int reading = 1;
        int mask = 0;
        da.f_2 serialDescriptor = descriptor;
        ea.c_2 compositeDecoderBeginStructure = decoder.b(serialDescriptor);
        String visitorId = null;
        String requestId = null;
        // In this branch both elements are read in order and the mask is set straight to 3, which
        // marks both as present.
        if (compositeDecoderBeginStructure.m()) {
            Y0_2 stringSerializer = Y0_2.a;
            visitorId = (String) compositeDecoderBeginStructure.e(serialDescriptor, 0, stringSerializer, null);
            requestId = (String) compositeDecoderBeginStructure.e(serialDescriptor, 1, stringSerializer, null);
            mask = 3;
        } else {
            while (reading != 0) {
                int iDecodeElementIndex = compositeDecoderBeginStructure.w(serialDescriptor);
                // -1 ends the loop, and any index other than 0 or 1 throws F_2. Each read sets
                // that field's mask bit.
                if (iDecodeElementIndex != -1) {
                    if (iDecodeElementIndex == 0) {
                        visitorId = (String) compositeDecoderBeginStructure.e(serialDescriptor, 0, Y0_2.a, visitorId);
                        mask |= 1;
                    } else {
                        if (iDecodeElementIndex != 1) {
                            throw new F_2(iDecodeElementIndex);
                        }
                        requestId = (String) compositeDecoderBeginStructure.e(serialDescriptor, 1, Y0_2.a, requestId);
                        mask |= 2;
                    }
                } else {
                    reading = 0;
                }
            }
        }
        compositeDecoderBeginStructure.d(serialDescriptor);
        return new FishermanSimulationConfigDto(mask, visitorId, requestId);
    }

    @Override
    public final void serialize(ea.f_2 encoder, Object obj) {
        FishermanSimulationConfigDto fishermanSimulationConfigDto = (FishermanSimulationConfigDto) obj;
        da.f_2 serialDescriptor = descriptor;
        ea.d_2 compositeEncoderBeginStructure = encoder.b(serialDescriptor);
        // A field is written when C says so or when it is non-null. Example: visitorId "a" with
        // requestId null writes only index 0, unless C is true for index 1.
        if (compositeEncoderBeginStructure.C(serialDescriptor, 0) || fishermanSimulationConfigDto.visitorId != null) {
            compositeEncoderBeginStructure.f(serialDescriptor, 0, Y0_2.a, fishermanSimulationConfigDto.visitorId);
        }
        if (compositeEncoderBeginStructure.C(serialDescriptor, 1) || fishermanSimulationConfigDto.requestId != null) {
            compositeEncoderBeginStructure.f(serialDescriptor, 1, Y0_2.a, fishermanSimulationConfigDto.requestId);
        }
        compositeEncoderBeginStructure.d(serialDescriptor);
    }

    @Override
    public final ba.d_2[] typeParametersSerializers() {
        return N_2.a_2.a(this);
    }
}
