/*
 * Turns java.util.Date into a string in a fixed millisecond timestamp pattern and back. One
 * SimpleDateFormat, built once with the US locale, serves both directions. Decoding never fails
 * for content: it yields the current time whenever the text does not parse.
 */
package com.ixrevan.sns.internal.core.data.serializer;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.PrimitiveKind;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateSerializer implements KSerializer<Date> {

    public static final DateSerializer INSTANCE = new DateSerializer();

    /**
     * A primitive string kind, so formats write a date as a plain string value, not an object.
     */
    public static final SerialDescriptor descriptor;

    public static final SimpleDateFormat dateFormat;

    static {
        SerialDescriptor serialDescriptorPrimitiveSerialDescriptor = SerialDescriptorsKt.PrimitiveSerialDescriptor("DateSerializer", PrimitiveKind.STRING.INSTANCE);
        descriptor = serialDescriptorPrimitiveSerialDescriptor;
        // The quoted Z is matched as literal text, not read as a zone offset. Fields are therefore
        // read and written in the formatter's time zone, which is the JVM default.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
    }

    /* Falls back to the current date when the value cannot be parsed. */
    @Override // kotlinx.serialization.DeserializationStrategy
    public final Date deserialize(Decoder decoder) {
        String strDecodeString = decoder.decodeString();
        try {
            Date date = dateFormat.parse(strDecodeString);
            // A null parse result is also replaced by the current time, so callers never receive
            // null.
            return date == null ? new Date() : date;
        } catch (Throwable th) {
            // Catching Throwable turns any parse failure into the current time. For example, the
            // text "2020-01-01" lacks the time part, so it yields now.
            return new Date();
        }
    }

    @Override // kotlinx.serialization.KSerializer, kotlinx.serialization.SerializationStrategy, kotlinx.serialization.DeserializationStrategy
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override // kotlinx.serialization.SerializationStrategy
    public final void serialize(Encoder encoder, Date value) {
        // Produces text in the same pattern that deserialize parses, so a value read back loses
        // nothing finer than milliseconds.
        encoder.encodeString(dateFormat.format(value));
    }
}
