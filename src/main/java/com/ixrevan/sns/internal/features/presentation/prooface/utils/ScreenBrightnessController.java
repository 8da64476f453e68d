/*
 * Brightens the screen in the dark while the supplied check returns true. Each light sensor
 * reading updates illuminance, and a reading below 10 makes adjustBrightness save the current
 * system brightness and force manual mode at level 255. Calls are expected in the order
 * initSensor, register, release; release stops listening and writes the saved settings back. A
 * non-null savedBrightness blocks further saves until release clears it.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.utils;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

public final class ScreenBrightnessController implements SensorEventListener {
    public final Activity activity;

    public final kotlin.jvm.functions.Function0 enabledCheck;

    /**
     * Starts at Float.MAX_VALUE so nothing changes before the first reading.
     */
    public float illuminance;

    public Sensor lightSensor;

    public ScreenBrightness savedBrightness;

    public SensorManager sensorManager;

    public ScreenBrightnessController(FragmentActivity activity, kotlin.jvm.functions.Function0 function0) {
        this.activity = activity;
        this.enabledCheck = function0;
        this.illuminance = Float.MAX_VALUE;
    }

    // In low light, remembers the current brightness and switches the screen to full manual brightness.
    public final void adjustBrightness() {
        if (this.savedBrightness == null && this.illuminance < 10.0f && (Boolean) this.enabledCheck.invoke()) {
            int mode = Settings.System.getInt(this.activity.getContentResolver(), "screen_brightness_mode", -1);
            int value = Settings.System.getInt(this.activity.getContentResolver(), "screen_brightness", -1);
            // If either read returns the fallback -1, nothing is saved; the switch still happens,
            // and release then has nothing to restore.
            this.savedBrightness = (mode == -1 || value == -1) ? null : new ScreenBrightness(mode, value);
            // Mode 0 is manual, so level 255 applies instead of automatic brightness.
            changeScreenBrightness(new ScreenBrightness(0, 255));
        }
    }

    public final void changeScreenBrightness(ScreenBrightness screenBrightness) {
        Logger2.log("ScreenBrightnessController: changeScreenBrightness: illumination: " + this.illuminance);
        Settings.System.putInt(this.activity.getContentResolver(), "screen_brightness_mode", screenBrightness.mode);
        Settings.System.putInt(this.activity.getContentResolver(), "screen_brightness", screenBrightness.value);
        WindowManager.LayoutParams attributes = this.activity.getWindow().getAttributes();
        // Level 255 gives a window override of 1.0, and level 128 gives about 0.50.
        attributes.screenBrightness = screenBrightness.value / 255.0f;
        this.activity.getWindow().setAttributes(attributes);
    }

    public final void initSensor() {
        SensorManager sensorManager = (SensorManager) this.activity.getSystemService("sensor");
        this.sensorManager = sensorManager;
        // Type 5 is the ambient light sensor; the result is null on devices without one.
        this.lightSensor = sensorManager != null ? sensorManager.getDefaultSensor(5) : null;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        Logger2.log("ScreenBrightnessController: onAccuracyChanged: sensor: " + sensor + ", accuracy: " + accuracy);
    }

    @Override
    public final void onSensorChanged(SensorEvent sensorEvent) {
        this.illuminance = sensorEvent.values[0];
        adjustBrightness();
    }

    public final void register() {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            // Rate 3 is the normal sensor delay; before initSensor the manager is null and nothing
            // is registered.
            sensorManager.registerListener(this, this.lightSensor, 3);
        }
    }

    public final void release() {
        SensorManager sensorManager = this.sensorManager;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        ScreenBrightness saved = this.savedBrightness;
        // Restores only while the check still holds; clearing savedBrightness lets a later dark
        // reading save and switch again.
        if (saved != null && (Boolean) this.enabledCheck.invoke()) {
            changeScreenBrightness(saved);
            this.savedBrightness = null;
        }
    }
}
