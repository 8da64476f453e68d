/*
 * Sends every audio device addition or removal to CallAudioController, which rereads the whole
 * device list. The changed-device arrays themselves are not used.
 */
package app.callsupport;

import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

public final class DeviceChangeCallback extends AudioDeviceCallback {
    @Override
    public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        CallAudioController.onDevicesChanged(CallAudioController.instance);
    }

    @Override
    public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        CallAudioController.onDevicesChanged(CallAudioController.instance);
    }
}
