/*
 * Converts ServerNavigationMoveRequest to and from a kotlinx.serialization structure with one
 * required, nullable version element. deserialize collects the element and a presence mask and
 * passes both to the mask-taking constructor, which rejects a missing version. serialize always
 * writes version, even when it is null.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import kotlinx.serialization.UnknownFieldException;

import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.StringSerializer;

public final class ServerNavigationMoveRequestSerializer implements kotlinx.serialization.internal.GeneratedSerializer {

    public static final ServerNavigationMoveRequestSerializer INSTANCE;

    private static final kotlinx.serialization.descriptors.SerialDescriptor descriptor;

    static {
        ServerNavigationMoveRequestSerializer serverNavigationMoveRequestSerializer = new ServerNavigationMoveRequestSerializer();
        INSTANCE = serverNavigationMoveRequestSerializer;
        PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.ixrevan.sns.internal.features.data.repository.navigation.ServerNavigationMoveRequest", serverNavigationMoveRequestSerializer, 1);
        // The false flag marks version as not optional, so the descriptor reports it as required
        // and the constructor's mask check enforces it.
        pluginGeneratedSerialDescriptor.addElement("version", false);
        descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final kotlinx.serialization.KSerializer[] childSerializers() {
        // The serializer is wrapped as nullable because version may hold null even though its key
        // must appear.
        return new kotlinx.serialization.KSerializer[]{kotlinx.serialization.builtins.BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE)};
    }

    @Override
    public final Object deserialize(kotlinx.serialization.encoding.Decoder decoder) {
        String version;
        int i;
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = getDescriptor();
        kotlinx.serialization.encoding.CompositeDecoder input = decoder.beginStructure(serialDescriptor);
        // Sequential decoding reads the single element once and sets mask 1 directly.
        if (input.decodeSequentially()) {
            version = (String) input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, null);
            i = 1;
        } else {
            version = null;
            boolean reading = true;
            int readMask = 0;
            while (reading) {
                // -1 ends the loop, and any index other than 0 throws UnknownFieldException. If
                // the input has no version key, readMask stays 0 and the constructor raises the
                // missing-field error.
                int index = input.decodeElementIndex(serialDescriptor);
                if (index == -1) {
                    reading = false;
                } else if (index != 0) {
                    throw new UnknownFieldException(index);
                } else {
                    // A repeated version key is decoded again with the previous value passed
                    // along, and the new result replaces it.
                    version = (String) input.decodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, version);
                    readMask |= 1;
                }
            }
            i = readMask;
        }
        input.endStructure(serialDescriptor);
        return new ServerNavigationMoveRequest(i, version);
    }

    @Override
    public final kotlinx.serialization.descriptors.SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(kotlinx.serialization.encoding.Encoder encoder, Object value) {
        ServerNavigationMoveRequest request = (ServerNavigationMoveRequest) value;
        // Reads the static descriptor directly, which is the same object getDescriptor returns.
        kotlinx.serialization.descriptors.SerialDescriptor serialDescriptor = descriptor;
        kotlinx.serialization.encoding.CompositeEncoder output = encoder.beginStructure(serialDescriptor);
        // There is no default check here, so the required element is written on every call.
        output.encodeNullableSerializableElement(serialDescriptor, 0, StringSerializer.INSTANCE, request.version);
        output.endStructure(serialDescriptor);
    }

    @Override
    public final kotlinx.serialization.KSerializer[] typeParametersSerializers() {
        return GeneratedSerializer.DefaultImpls.typeParametersSerializers(this);
    }
}
