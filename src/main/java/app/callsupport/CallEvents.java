package app.callsupport;

import im.xiyou.call.CallPayload;

import java.util.Map;
import java.util.Set;

import n9.q_2;

import o9.L;
import o9.M_2;
import o9.S_2;

/**
 * Builds the event maps for native call events.
 */
public final class CallEvents {
    public static final CallEvents instance = new CallEvents();

    /**
     * Names of native call events; eventParams does not check its name against this set.
     */
    public static final Set eventNames = S_2.i(new String[]{
            "incomingDisplayed",
            "incomingBusy",
            "answered",
            "declined",
    });

    public final Map eventParams(String name) {
        return L.f(n9.w_2.a("event", name));
    }

    /**
     * Map with event and callId, plus any extra pairs.
     */
    public final Map eventParamsWithCallId(String name, long callId, q_2... extra) {
        return M_2.p(M_2.k(n9.w_2.a("event", name), n9.w_2.a("callId", callId)), extra);
    }

    public final Set getEventNames() {
        return eventNames;
    }

    public final Map eventParamsFromPayload(String name, CallPayload payload) {
        // The payload map combined with an event entry for name.
        return M_2.o(payload.toMap(), n9.w_2.a("event", name));
    }
}
