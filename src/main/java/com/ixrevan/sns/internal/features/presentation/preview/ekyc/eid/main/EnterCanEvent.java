/*
 * View event carrying the CAN string the user entered. Events with equal strings are equal.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import com.ixrevan.sns.core.presentation.base.ViewEvent;

public final class EnterCanEvent implements ViewEvent {

    /**
     * Despite its name, this holds the entered value for a CAN prompt. It must be non-null because
     * hashCode calls pin.hashCode() directly.
     */
    public final String pin;

    public EnterCanEvent(String str) {
        this.pin = str;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnterCanEvent)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.pin, ((EnterCanEvent) other).pin);
    }

    public int hashCode() {
        return this.pin.hashCode();
    }

    public String toString() {
        return "EnterCanEvent(pin=" + this.pin + ")";
    }
}
