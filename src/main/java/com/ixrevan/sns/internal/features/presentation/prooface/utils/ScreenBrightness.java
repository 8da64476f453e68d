/*
 * Immutable pair of a brightness mode and a brightness level as held in the system settings, which
 * ScreenBrightnessController saves and later writes back; equality compares both fields.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.utils;

public final class ScreenBrightness {
    public final int mode;

    public final int value;

    public ScreenBrightness(int mode, int value) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ScreenBrightness)) {
            return false;
        }
        ScreenBrightness screenBrightness = (ScreenBrightness) other;
        if (this.mode != screenBrightness.mode) {
            return false;
        }
        return this.value == screenBrightness.value;
    }

    @Override
    public final int hashCode() {
        // Equals 31 * mode + value, since Integer.hashCode returns its argument; mode 0 with value
        // 255 hashes to 255.
        return Integer.hashCode(this.value) + (Integer.hashCode(this.mode) * 31);
    }

    @Override
    public final String toString() {
        return "ScreenBrightness(mode=" + this.mode + ", value=" + this.value + ')';
    }
}
