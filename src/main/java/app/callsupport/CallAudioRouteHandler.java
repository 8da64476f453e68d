/*
 * Connects a Flutter method channel and an event channel to CallAudioController. Incoming calls
 * are dispatched by method name to start, reroute or end call audio, or to set the remote screen
 * flag. The route calls answer with the controller's state map. register also installs the
 * controller listener, so states pushed by device changes or focus regains reach Dart through the
 * event sink while one is listening.
 */
package app.callsupport;

import im.qqvu.xiyou.PufferfishApplication;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import kotlin.Unit;

/**
 * Flutter-facing registrar for the call audio route channels
 * (MethodChannel "call_audio_route" + EventChannel "call_audio_route/events").
 */
public final class CallAudioRouteHandler implements MethodChannel.MethodCallHandler, EventChannel.StreamHandler {
    public static final CallAudioRouteHandler instance = new CallAudioRouteHandler();

    /**
     * Set while a Dart listener is subscribed. While it is null, pushed states are dropped.
     */
    public static EventChannel.EventSink eventSink;

    /**
     * Registers both channels and forwards route state changes from
     * CallAudioController to the event sink.
     */
    public final void register(BinaryMessenger messenger) {
        new MethodChannel(messenger, "call_audio_route").setMethodCallHandler(CallAudioRouteHandler.instance);
        new EventChannel(messenger, "call_audio_route/events").setStreamHandler(CallAudioRouteHandler.instance);

        // This replaces any earlier controller listener, so only the latest registration receives
        // states.
        CallAudioController.instance.setListener(state -> sendState((Map) state));
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        String method = call.method;
        if (method == null) {
            result.notImplemented();
            return;
        }

        switch (method) {
            case "prepareForCall": {
                Boolean v = (Boolean) call.argument("isVideoCall");
                // A missing isVideoCall argument is treated as a voice call.
                boolean isVideo = v != null ? v : false;
                result.success(CallAudioController.instance.startCall(
                        PufferfishApplication.Companion.getAppContext(), isVideo));
                break;
            }
            case "setRoute": {
                String route = (String) call.argument("route");
                // An absent or empty route is rejected before reaching the controller. Any other
                // string is passed on unchecked.
                if (route == null || route.length() == 0) {
                    result.error("INVALID_ARGS", "missing route", null);
                    return;
                }
                result.success(CallAudioController.instance.setRoute(route));
                break;
            }
            case "release": {
                CallAudioController.instance.endCall();
                // release and setRemoteScreenActive answer with null rather than a state map.
                result.success(null);
                break;
            }
            case "setRemoteScreenActive": {
                Boolean v = (Boolean) call.argument("active");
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
    public void onListen(Object arguments, EventChannel.EventSink events) {
        eventSink = events;
    }

    @Override
    public void onCancel(Object arguments) {
        eventSink = null;
    }

    public static final Unit sendState(Map state) {
        EventChannel.EventSink channel = eventSink;
        if (channel != null) {
            channel.success(state);
        }
        // Returns Unit to fit the Function1 listener the controller invokes.
        return Unit.INSTANCE;
    }
}
