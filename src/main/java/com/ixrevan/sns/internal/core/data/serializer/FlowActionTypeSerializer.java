/*
 * Stores FlowActionType as a plain string: encoding writes the string that getValue returns, and
 * decoding passes the string read back to FlowActionType.Companion.get. The two directions
 * round-trip only if get maps each getValue string back to its type. One shared INSTANCE and a
 * string descriptor serve every use.
 */
package com.ixrevan.sns.internal.core.data.serializer;

import com.ixrevan.sns.core.data.model.FlowActionType;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class FlowActionTypeSerializer implements KSerializer<FlowActionType> {

    public static final FlowActionTypeSerializer INSTANCE = new FlowActionTypeSerializer();

    /**
     * The serial name is this serializer's fully qualified class name, and the string kind makes
     * formats treat the value as a primitive.
     */
    public static final SerialDescriptor descriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("com.ixrevan.sns.internal.core.data.serializer.FlowActionTypeSerializer", PrimitiveKind.STRING.INSTANCE);

    @Override // kotlinx.serialization.DeserializationStrategy
    public final FlowActionType deserialize(Decoder decoder) {
        // Whatever get returns for the text, including for an unrecognised string, is returned
        // unchanged.
        return FlowActionType.Companion.get(decoder.decodeString());
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, FlowActionType value) {
        // getValue is called on the argument directly, so a null value throws
        // NullPointerException.
        encoder.encodeString(value.getValue());
    }
}
