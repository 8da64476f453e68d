package com.ixrevan.sns.internal.features.data.repository.navigation;

import ba.F_2;

import fa.J0_2;
import fa.N_2;
import fa.Y0_2;

/**
 * Serializer for the single field version, at index 0.
 */
public final class ServerNavigationMoveRequestSerializer implements fa.N_2 {

    public static final ServerNavigationMoveRequestSerializer INSTANCE;

    private static final da.f_2 descriptor;

    static {
        ServerNavigationMoveRequestSerializer serverNavigationMoveRequestSerializer = new ServerNavigationMoveRequestSerializer();
        INSTANCE = serverNavigationMoveRequestSerializer;
        J0_2 pluginGeneratedSerialDescriptor = new J0_2("com.ixrevan.sns.internal.features.data.repository.navigation.ServerNavigationMoveRequest", serverNavigationMoveRequestSerializer, 1);
        // Unlike the IdDocSetDto fields, this name is added with false. The
        // ServerNavigationMoveRequest constructor treats bit 1 as required.
        pluginGeneratedSerialDescriptor.q("version", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final ba.d_2[] childSerializers() {
        return new ba.d_2[]{ca.a_2.u(Y0_2.a)};
    }

    @Override
    public final Object deserialize(ea.e_2 decoder) {
        String version;
        int i;
        da.f_2 serialDescriptor = getDescriptor();
        ea.c_2 input = decoder.b(serialDescriptor);
        // This branch reads version directly and sets the mask to 1.
        if (input.m()) {
            version = (String) input.e(serialDescriptor, 0, Y0_2.a, null);
            i = 1;
        } else {
            version = null;
            boolean reading = true;
            int readMask = 0;
            while (reading) {
                int index = input.w(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    throw new F_2(index);
                } else {
                    version = (String) input.e(serialDescriptor, 0, Y0_2.a, version);
                    readMask |= 1;
                }
            }
            i = readMask;
        }
        input.d(serialDescriptor);
        return new ServerNavigationMoveRequest(i, version);
    }

    @Override
    public final da.f_2 getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(ea.f_2 encoder, Object value) {
        ServerNavigationMoveRequest request = (ServerNavigationMoveRequest) value;
        da.f_2 serialDescriptor = descriptor;
        ea.d_2 output = encoder.b(serialDescriptor);
        // version is always written, even when null. There is no output.C or null check here,
        // unlike the other serializers.
        output.f(serialDescriptor, 0, Y0_2.a, request.version);
        output.d(serialDescriptor);
    }

    @Override
    public final ba.d_2[] typeParametersSerializers() {
        return N_2.a_2.a(this);
    }
}
