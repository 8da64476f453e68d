/*
 * Intent reporting the instructions screen's outcome, a success flag and an optional payload; the
 * base view model re-fires the payload as an event only when success is true and the payload is a
 * ViewEvent.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import android.os.Parcelable;

import com.ixrevan.sns.core.presentation.base.ViewIntent;

public final class OnInstructionsShowed implements ViewIntent {
    public final boolean success;

    /**
     * May be null, and may be any Parcelable; only a ViewEvent has any effect downstream.
     */
    public final Parcelable payload;

    public OnInstructionsShowed(boolean z10, Parcelable parcelable) {
        this.success = z10;
        this.payload = parcelable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnInstructionsShowed)) {
            return false;
        }
        OnInstructionsShowed onInstructionsShowed = (OnInstructionsShowed) obj;
        return this.success == onInstructionsShowed.success && kotlin.jvm.internal.Intrinsics.areEqual(this.payload, onInstructionsShowed.payload);
    }

    @Override
    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so true with a null payload
        // hashes to 1231*31 = 38161.
        int hash = Boolean.hashCode(this.success) * 31;
        Parcelable parcelable = this.payload;
        return hash + (parcelable == null ? 0 : parcelable.hashCode());
    }

    @Override
    public final String toString() {
        return "OnInstructionsShowed(success=" + this.success + ", payload=" + this.payload + ')';
    }
}
