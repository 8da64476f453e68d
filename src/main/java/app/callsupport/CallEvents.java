/*
 * Builds the maps sent for native call events, each with an event key plus optional call data. The
 * maps are combined with Kotlin's plus, where a later entry replaces an earlier one with the same
 * key.
 */
package app.callsupport;

import im.xiyou.call.CallPayload;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

/**
 * Builds the event maps for native call events.
 */
public final class CallEvents {
    public static final CallEvents instance = new CallEvents();

    public static final Set eventNames = SetsKt.setOf(new String[]{
            "incomingDisplayed",
            "incomingBusy",
            "answered",
            "declined",
    });

    public final Map eventParams(String name) {
        return MapsKt.mapOf(TuplesKt.to("event", name));
    }

    public final Map eventParamsWithCallId(String name, long callId, Pair... extra) {
        // The extra pairs come last, so an extra keyed event or callId overrides the base value.
        return MapsKt.plus(MapsKt.mapOf(TuplesKt.to("event", name), TuplesKt.to("callId", callId)), extra);
    }

    public final Set getEventNames() {
        return eventNames;
    }

    public final Map eventParamsFromPayload(String name, CallPayload payload) {
        // The event entry is added after the payload map, so it wins over any event key inside the
        // payload.
        return MapsKt.plus(payload.toMap(), TuplesKt.to("event", name));
    }
}
