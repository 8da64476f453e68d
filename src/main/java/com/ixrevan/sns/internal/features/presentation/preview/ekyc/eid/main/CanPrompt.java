/*
 * Parcelable prompt that asks for a CAN and keeps the ButtonAction to run after it. The wrongCan
 * flag marks a repeat after a rejected entry. Instances are written to a Parcel field by field and
 * rebuilt through CREATOR.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class CanPrompt extends EidPrompt {
    public static final Parcelable.Creator<CanPrompt> CREATOR = new CanPromptCreator();

    /**
     * Must be non-null because hashCode calls action.hashCode() with no null check.
     */
    public final ButtonAction action;

    public final boolean wrongCan;

    /**
     * Shorthand for a first prompt, with wrongCan set to false.
     */
    public CanPrompt(ButtonAction action) {
        this(action, false);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CanPrompt)) {
            return false;
        }
        CanPrompt canPrompt = (CanPrompt) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.action, canPrompt.action)) {
            return false;
        }
        // Two prompts match only when both the action and the flag match. For example, a first
        // prompt and a wrong-CAN prompt for the same action are not equal.
        return this.wrongCan == canPrompt.wrongCan;
    }

    public int hashCode() {
        return (this.action.hashCode() * 31) + Boolean.hashCode(this.wrongCan);
    }

    public String toString() {
        return "CanPrompt(action=" + this.action + ", wrongCan=" + this.wrongCan + ")";
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public CanPrompt(ButtonAction action, boolean wrongCan) {
        this.action = action;
        this.wrongCan = wrongCan;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is action first, then wrongCan. The creator must read them back in the same
        // order or the fields will shift.
        parcel.writeParcelable(this.action, flags);
        // A Parcel has no boolean slot here, so the flag is stored as 1 for true and 0 for false.
        parcel.writeInt(this.wrongCan ? 1 : 0);
    }
}
