/*
 * View event for changing a transport PIN after a CAN is entered. It carries the CAN, the new PIN
 * and an optional last PIN digit, and equality compares all three in order.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import com.ixrevan.sentry.android.HashUtils;
import com.ixrevan.sns.core.presentation.base.ViewEvent;

public final class EnterCanForTransportPinEvent implements ViewEvent {

    public final String pin;

    public final String newPin;

    public final String lastPinDigit;

    public EnterCanForTransportPinEvent(String str, String str2, String str3) {
        this.pin = str;
        this.newPin = str2;
        this.lastPinDigit = str3;
    }

    public int hashCode() {
        // Starts from pin's hash times 31 and combines it with newPin through HashUtils.addHash.
        // pin must be non-null here.
        int iA = HashUtils.addHash(this.newPin, this.pin.hashCode() * 31, 31);
        String str = this.lastPinDigit;
        // lastPinDigit may be null and then adds 0. For example, two events that differ only in a
        // null versus a missing-digit value still differ in equals, but one with null hashes as if
        // that term were zero.
        return iA + (str == null ? 0 : str.hashCode());
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EnterCanForTransportPinEvent)) {
            return false;
        }
        EnterCanForTransportPinEvent enterCanForTransportPinEvent = (EnterCanForTransportPinEvent) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pin, enterCanForTransportPinEvent.pin)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.newPin, enterCanForTransportPinEvent.newPin)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.lastPinDigit, enterCanForTransportPinEvent.lastPinDigit);
    }

    public String toString() {
        return "EnterCanForTransportPinEvent(pin=" + this.pin + ", newPin=" + this.newPin + ", lastPinDigit=" + this.lastPinDigit + ")";
    }
}
