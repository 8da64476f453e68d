/*
 * Keeps static call-audio state and drives the platform audio route while the active flag is set.
 * startCall has to run first. It captures the application context that getAudioManager reads,
 * saves the audio mode, takes transient focus, enters communication mode and registers a device
 * callback. setRoute, getState and refreshState then read or change the route, and endCall undoes
 * those steps. Devices map to the route names earpiece, speaker, bluetooth and wiredHeadset
 * through routeNameOf. Each built state also updates ProximityController. Device changes and focus
 * regains recompute the route and push the new state to routeListener.
 */
package app.callsupport;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function1;

/**
 * Call audio-route switching.
 *
 *   1. Requests transient audio focus and switches to communication mode
 *      for the duration of the call.
 *   2. API 31+: setCommunicationDevice(chosenDevice) — routes the call to a
 *      specific device (Bluetooth / wired headset / earpiece / speaker).
 *      On < 31 we fall back to startBluetoothSco + setSpeakerphoneOn.
 *   3. AudioDeviceCallback — when devices are added or removed, the route is
 *      re-evaluated and the new state is reported to the listener.
 */
public final class CallAudioController {
    public static final CallAudioController instance = new CallAudioController();

    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Route last chosen or applied. It starts as earpiece and is overwritten by startCall,
     * setRoute and refreshState.
     */
    public static String currentRoute = "earpiece";
    public static boolean videoCall = false;
    public static boolean active = false;
    /**
     * Set by setRoute. While it is true, refreshState keeps the chosen route as long as that route
     * is still available. Cleared by the first startCall activation and by endCall.
     */
    public static boolean routeOverridden = false;
    public static boolean remoteScreenActive = false;
    public static AudioFocusRequest audioFocusRequest;
    /**
     * Mode read in startCall before the switch to communication mode, and restored in endCall.
     */
    public static int savedAudioMode = AudioManager.MODE_NORMAL;
    public static AudioDeviceCallback deviceCallback;
    public static Function1 routeListener;
    /**
     * Set by startCall. Until then getAudioManager returns null, so setRoute and getState return
     * defaultState and refreshState does nothing.
     */
    public static Context appContext;

    public final AudioManager getAudioManager() {
        Context ctx = appContext;
        Object service = ctx != null ? ctx.getSystemService("audio") : null;
        return service instanceof AudioManager ? (AudioManager) service : null;
    }

    public final void setListener(Function1 listener) {
        routeListener = listener;
    }

    public final Map startCall(Context context, boolean isVideo) {
        // This must come before getAudioManager, which reads appContext.
        appContext = context.getApplicationContext();

        AudioManager am = getAudioManager();
        // Without an AudioManager nothing changes and active stays false.
        if (am == null) return defaultState();

        videoCall = isVideo;

        // Focus, mode and callback setup happen only on the first call. A repeated startCall while
        // active only recomputes the route, and savedAudioMode from the first call is kept.
        if (!active) {
            active = true;
            routeOverridden = false;
            savedAudioMode = am.getMode();
            requestFocus(am);
            am.setMode(AudioManager.MODE_IN_COMMUNICATION);
            registerDeviceCallback(am);
        }

        List devices = getOutputDevices(am);
        Set available = availableRouteNames(devices);
        // The route always restarts from the default, replacing any earlier choice. For example,
        // with a wired headset plugged in during a video call the route becomes wiredHeadset.
        String defaultRoute = pickDefaultRoute(available);
        currentRoute = defaultRoute;
        applyRoute(am, defaultRoute, devices);

        return buildState(available);
    }

    public final Map setRoute(String route) {
        AudioManager am = getAudioManager();
        if (am == null) return defaultState();
        // Outside a call the route is neither stored nor applied.
        if (!active) return getState();

        // The name is not validated. On API 31+ an unknown name matches no device, so the
        // communication device is cleared. Below 31 it takes the last branch of applyRoute.
        routeOverridden = true;
        currentRoute = route;
        List devices = getOutputDevices(am);
        applyRoute(am, route, devices);
        return buildState(availableRouteNames(devices));
    }

    public final Map getState() {
        AudioManager am = getAudioManager();
        if (am == null) return defaultState();
        // Outside a call this reports defaultState even when an AudioManager exists.
        if (!active) return defaultState();

        List devices = getOutputDevices(am);
        Set available = availableRouteNames(devices);
        return buildState(available);
    }

    public final void endCall() {
        if (!active) {
            return;
        }
        // active is cleared first, so device or focus callbacks that arrive during teardown return
        // early.
        active = false;
        routeOverridden = false;
        remoteScreenActive = false;
        ProximityController.instance.setEnabled(false);

        AudioManager am = getAudioManager();
        // This is called even when am is null, so deviceCallback is reset for the next startCall.
        unregisterDeviceCallback(am);

        if (am != null) {
            // The route is reset while still in communication mode. After that the saved mode is
            // restored and focus is released.
            resetRoute(am);
            am.setMode(savedAudioMode);
            abandonFocus(am);
        }

        // Cleared only after abandonFocus, which passes this request object on API 26+.
        audioFocusRequest = null;
    }

    public final void setRemoteScreenActive(boolean isActive) {
        // Does nothing when the flag is unchanged. Otherwise proximity enablement is recomputed
        // from active, the current route and the new flag.
        if (remoteScreenActive == isActive) {
            return;
        }
        remoteScreenActive = isActive;
        ProximityController.instance.setEnabled(
                ProximityController.instance.shouldEnable(active, currentRoute, remoteScreenActive));
    }

    public final void requestFocus(AudioManager am) {
        // On API 26+ the request is kept in audioFocusRequest because abandonFocus must pass the
        // same object. Delayed gain is accepted, and focus changes are delivered on the main
        // handler.
        if (Build.VERSION.SDK_INT >= 26) {
            AudioAttributes attrs;
            attrs = (new AudioAttributes.Builder())
                    .setUsage(2)
                    .setContentType(1)
                    .build();
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
                    .setAudioAttributes(attrs)
                    .setAcceptsDelayedFocusGain(true)
                    .setOnAudioFocusChangeListener(focusChangeListener, mainHandler)
                    .build();
            int result = am.requestAudioFocus(audioFocusRequest);
            Log.i("CallAudioController", "requestAudioFocus result=" + result);
        } else {
            int result = am.requestAudioFocus(
                    focusChangeListener,
                    AudioManager.STREAM_VOICE_CALL,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            Log.i("CallAudioController", "requestAudioFocus(legacy) result=" + result);
        }
    }

    public final void abandonFocus(AudioManager am) {
        if (Build.VERSION.SDK_INT >= 26) {
            AudioFocusRequest req = audioFocusRequest;
            if (req != null) {
                am.abandonAudioFocusRequest(req);
            }
        } else {
            am.abandonAudioFocus(focusChangeListener);
        }
    }

    /**
     * Shared by both request paths and by the legacy abandon call, which identifies the request by
     * this listener instance.
     */
    public static final AudioManager.OnAudioFocusChangeListener focusChangeListener =
            focusChange -> onAudioFocusChange(focusChange);

    public static final void onAudioFocusChange(int focusChange) {
        Log.i("CallAudioController", "audio focus change: " + focusChange + " active=" + active);
        // Only regained focus during a call has an effect; losses are just logged. On regain the
        // stored route is applied again and the listener receives the state.
        if (focusChange != AudioManager.AUDIOFOCUS_GAIN || !active) {
            return;
        }

        AudioManager am = instance.getAudioManager();
        if (am == null) {
            return;
        }

        List devices = instance.getOutputDevices(am);
        instance.applyRoute(am, currentRoute, devices);
        Function1 listener = routeListener;
        if (listener != null) {
            listener.invoke(instance.buildState(instance.availableRouteNames(devices)));
        }
    }

    public final void applyRoute(AudioManager am, String route, List devices) {
        // On API 31+ the first device whose route name equals the request becomes the
        // communication device. For example, bluetooth picks the first SCO or BLE headset in the
        // list.
        if (Build.VERSION.SDK_INT >= 31) {
            AudioDeviceInfo target = null;
            for (Object d : devices) {
                AudioDeviceInfo info = (AudioDeviceInfo) d;
                if (Objects.equals(instance.routeNameOf(info), route)) {
                    target = info;
                    break;
                }
            }
            if (target != null) {
                boolean ok = am.setCommunicationDevice(target);
                Log.i("CallAudioController", "setCommunicationDevice " + route
                        + " -> type=" + target.getType() + " ok=" + ok);
            } else {
                am.clearCommunicationDevice();
                Log.w("CallAudioController", "no communication device for " + route + ", cleared");
            }
            return;
        }

        // Below 31, routing works through the speakerphone and Bluetooth SCO flags. earpiece,
        // wiredHeadset and any other name fall to the last branch, which turns both off.
        if (Objects.equals(route, "speaker")) {
            stopSco(am);
            am.setSpeakerphoneOn(true);
        } else if (Objects.equals(route, "bluetooth")) {
            am.setSpeakerphoneOn(false);
            am.startBluetoothSco();
            am.setBluetoothScoOn(true);
        } else {
            stopSco(am);
            am.setSpeakerphoneOn(false);
        }
    }

    public final void resetRoute(AudioManager am) {
        if (Build.VERSION.SDK_INT >= 31) {
            am.clearCommunicationDevice();
        } else {
            stopSco(am);
            am.setSpeakerphoneOn(false);
        }
    }

    public final void stopSco(AudioManager am) {
        // Acts only while SCO is on.
        if (am.isBluetoothScoOn()) {
            am.setBluetoothScoOn(false);
            am.stopBluetoothSco();
        }
    }

    public final void registerDeviceCallback(AudioManager am) {
        // The guard keeps registration to one callback. Callbacks run on the main handler, the
        // same thread as focus changes.
        if (deviceCallback != null) {
            return;
        }
        deviceCallback = new DeviceChangeCallback();
        am.registerAudioDeviceCallback(deviceCallback, mainHandler);
    }

    public final void unregisterDeviceCallback(AudioManager am) {
        AudioDeviceCallback cb = deviceCallback;
        if (cb != null && am != null) {
            am.unregisterAudioDeviceCallback(cb);
        }
        deviceCallback = null;
    }

    public final void refreshState() {
        if (!active) return;
        AudioManager am = getAudioManager();
        if (am == null) return;

        List devices = getOutputDevices(am);
        Set available = availableRouteNames(devices);
        String desiredRoute;
        // A manual route is kept, without being applied again, only while it is still listed. If
        // its device is gone, for example a Bluetooth headset removed after setRoute(bluetooth),
        // the default is picked and applied.
        if (routeOverridden && available.contains(currentRoute)) {
            desiredRoute = currentRoute;
        } else {
            desiredRoute = pickDefaultRoute(available);
            currentRoute = desiredRoute;
            applyRoute(am, desiredRoute, devices);
        }
        // The listener receives the state even when the route did not change.
        Function1 listener = routeListener;
        if (listener != null) {
            listener.invoke(buildState(available));
        }
    }

    public final List getOutputDevices(AudioManager am) {
        // API 31+ lists only devices usable for communication. Older versions list every output
        // device.
        if (Build.VERSION.SDK_INT >= 31) {
            List devices = am.getAvailableCommunicationDevices();
            return devices;
        }
        AudioDeviceInfo[] outputs = am.getDevices(AudioManager.GET_DEVICES_OUTPUTS);
        return ArraysKt.toList(outputs);
    }

    public final Set availableRouteNames(List devices) {
        // Earpiece and speaker are always listed, whatever the devices. Insertion order is kept
        // and duplicates collapse. For example, earpiece, speaker, SCO and BLE headset devices
        // give earpiece, speaker, bluetooth.
        LinkedHashSet routes = SetsKt.linkedSetOf(new String[]{"earpiece", "speaker"});
        for (Object d : devices) {
            String name = instance.routeNameOf((AudioDeviceInfo) d);
            if (name != null) routes.add(name);
        }
        return routes;
    }

    public final String routeNameOf(AudioDeviceInfo device) {
        // Any other device type returns null, so it is left out of the available routes and
        // applyRoute can never target it.
        switch (device.getType()) {
            case AudioDeviceInfo.TYPE_BUILTIN_EARPIECE:
                return "earpiece";
            case AudioDeviceInfo.TYPE_BUILTIN_SPEAKER:
                return "speaker";
            case AudioDeviceInfo.TYPE_BLUETOOTH_SCO:
                return "bluetooth";
            case AudioDeviceInfo.TYPE_WIRED_HEADSET:
            case AudioDeviceInfo.TYPE_WIRED_HEADPHONES:
            case AudioDeviceInfo.TYPE_USB_HEADSET:
                return "wiredHeadset";
            default:
                if (isLeAudioDevice(device)) {
                    return "bluetooth";
                }
                return null;
        }
    }

    public final boolean isLeAudioDevice(AudioDeviceInfo device) {
        // Below API 31 no device counts as LE audio.
        if (Build.VERSION.SDK_INT < 31) return false;
        return device.getType() == AudioDeviceInfo.TYPE_BLE_HEADSET;
    }

    /**
     * Priority is bluetooth, then wiredHeadset, then speaker for video or earpiece for voice. For
     * example, {earpiece, speaker} in a video call gives speaker.
     */
    public final String pickDefaultRoute(Set available) {
        if (available.contains("bluetooth")) return "bluetooth";
        if (available.contains("wiredHeadset")) return "wiredHeadset";
        return videoCall ? "speaker" : "earpiece";
    }

    public final Map buildState(Set available) {
        // Each state build also recomputes proximity enablement, so every reported state comes
        // with a proximity update.
        ProximityController.instance.setEnabled(
                ProximityController.instance.shouldEnable(active, currentRoute, remoteScreenActive));
        // available is copied to a list in set order. isExternalConnected is true when bluetooth
        // or wiredHeadset is present.
        return MapsKt.mapOf(
                TuplesKt.to("current", currentRoute),
                TuplesKt.to("available", CollectionsKt.toList(available)),
                TuplesKt.to("isExternalConnected",
                        available.contains("bluetooth") || available.contains("wiredHeadset")));
    }

    public final Map defaultState() {
        // Returned when there is no AudioManager or no active call.
        return MapsKt.mapOf(
                TuplesKt.to("current", "unknown"),
                TuplesKt.to("available", CollectionsKt.emptyList()),
                TuplesKt.to("isExternalConnected", false));
    }

    /**
     * Both device additions and device removals arrive here and lead to refreshState.
     */
    public static final void onDevicesChanged(CallAudioController controller) {
        controller.refreshState();
    }
}
