package app.callsupport;

import im.qqvu.xiyou.PufferfishApplication;

import java.util.Map;

import v8.b_2;
import v8.i_2;

/**
 * Flutter-facing registrar for the call audio route channels
 * (MethodChannel "call_audio_route" + EventChannel "call_audio_route/events").
 */
public final class CallAudioRouteHandler implements v8.j_2.c_2, v8.c_2.d_2 {
    public static final CallAudioRouteHandler instance = new CallAudioRouteHandler();

    public static v8.c_2.b_2 eventSink;

    /**
     * Registers both channels and forwards route state changes from
     * CallAudioController to the event sink.
     */
    public final void register(b_2 messenger) {
        new v8.j_2(messenger, "call_audio_route").e(CallAudioRouteHandler.instance);
        new v8.c_2(messenger, "call_audio_route/events").d(CallAudioRouteHandler.instance);

        CallAudioController.instance.setListener(state -> sendState((Map) state));
    }

    @Override
    public void onMethodCall(i_2 call, v8.j_2.d_2 result) {
        String method = call.a;
        if (method == null) {
            result.notImplemented();
            return;
        }

        switch (method) {
            case "prepareForCall": {
                // A missing isVideoCall argument counts as a voice call.
                Boolean v = (Boolean) call.a("isVideoCall");
                boolean isVideo = v != null ? v : false;
                result.success(CallAudioController.instance.startCall(
                        PufferfishApplication.Companion.getAppContext(), isVideo));
                break;
            }
            case "setRoute": {
                String route = (String) call.a("route");
                // A missing or empty route is rejected; any other name is passed on unchecked.
                if (route == null || route.length() == 0) {
                    result.error("INVALID_ARGS", "missing route", null);
                    return;
                }
                // Outside a call this does not start one and returns the idle state.
                result.success(CallAudioController.instance.setRoute(route));
                break;
            }
            case "release": {
                CallAudioController.instance.endCall();
                result.success(null);
                break;
            }
            case "setRemoteScreenActive": {
                Boolean v = (Boolean) call.a("active");
                // A missing flag counts as inactive.
                boolean active = v != null ? v : false;
                CallAudioController.instance.setRemoteScreenActive(active);
                result.success(null);
                break;
            }
            default: {
                result.notImplemented();
                break;
            }
        }
    }

    @Override
    public void onListen(Object arguments, v8.c_2.b_2 events) {
        // One listener at a time: a new listen replaces the sink, cancel drops it, and states sent
        // with no listener are discarded.
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

    public static final n9.H_2 sendState(Map state) {
        v8.c_2.b_2 channel = eventSink;
        if (channel != null) {
            channel.success(state);
        }
        return n9.H_2.a;
    }
}
