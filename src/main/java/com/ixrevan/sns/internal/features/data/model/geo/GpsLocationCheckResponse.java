/*
 * An immutable result of a GPS location check, built by its kotlinx.serialization serializer, with
 * three optional fields that stay null when absent from the input. The serializer passes a bitmask
 * of the fields it actually read, and the constructor keeps an argument only when its bit is set.
 * childSerializers holds the element serializers for the list and map fields, read by index in the
 * same order as the serializer's descriptor.
 */
package com.ixrevan.sns.internal.features.data.model.geo;

import kotlinx.serialization.ContextualSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import kotlinx.serialization.internal.StringSerializer;

import java.util.List;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

@Serializable
public final class GpsLocationCheckResponse {

    public static final GpsLocationCheckResponseCompanion Companion = new GpsLocationCheckResponseCompanion();
    /**
     * Index 0 is a list of strings and index 1 is a map from strings to contextually resolved
     * values. Index 2 is null because the Long field goes straight to LongSerializer. In
     * PUBLICATION mode a serializer may be built more than once under contention, but only one
     * value is published.
     */
    public static final Lazy[] childSerializers;
    public final List violations;
    public final Map address;
    public final Long timeToResendInSec;

    public GpsLocationCheckResponse(int seen, List violations, Map address, Long timeToResendInSec) {
        // Bit 1 is violations, 2 is address and 4 is timeToResendInSec. For seen = 5, violations
        // and timeToResendInSec are kept, while address becomes null even if a value was passed.
        if ((seen & 1) == 0) {
            this.violations = null;
        } else {
            this.violations = violations;
        }
        if ((seen & 2) == 0) {
            this.address = null;
        } else {
            this.address = address;
        }
        if ((seen & 4) == 0) {
            this.timeToResendInSec = null;
        } else {
            this.timeToResendInSec = timeToResendInSec;
        }
    }

    static {
        LazyThreadSafetyMode publication = LazyThreadSafetyMode.PUBLICATION;
        childSerializers = new Lazy[]{
                LazyKt.lazy(publication, () -> new ArrayListSerializer(StringSerializer.INSTANCE)),
                LazyKt.lazy(publication, () -> new LinkedHashMapSerializer(StringSerializer.INSTANCE,
                        new ContextualSerializer(
                                Reflection.getOrCreateKotlinClass(Object.class),
                                null,
                                new KSerializer[0]))),
                null};
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GpsLocationCheckResponse)) {
            return false;
        }
        GpsLocationCheckResponse gpsLocationCheckResponse = (GpsLocationCheckResponse) obj;
        if (!Intrinsics.areEqual(this.violations, gpsLocationCheckResponse.violations)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, gpsLocationCheckResponse.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timeToResendInSec, gpsLocationCheckResponse.timeToResendInSec)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        List list = this.violations;
        // Fields are combined with the usual multiplier 31 and a null field counts as 0, so an
        // instance with all three fields null hashes to 0.
        int iHashCode = (list == null ? 0 : list.hashCode()) * 31;
        Map map = this.address;
        int iHashCode2 = (iHashCode + (map == null ? 0 : map.hashCode())) * 31;
        Long l = this.timeToResendInSec;
        return iHashCode2 + (l != null ? l.hashCode() : 0);
    }

    public final String toString() {
        List list = this.violations;
        Map map = this.address;
        Long l = this.timeToResendInSec;
        StringBuilder sb = new StringBuilder();
        sb.append("GpsLocationCheckResponse(violations=");
        sb.append(list);
        sb.append(", address=");
        sb.append(map);
        sb.append(", timeToResendInSec=");
        sb.append(l);
        sb.append(")");
        return sb.toString();
    }
}
