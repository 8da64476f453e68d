/*
 * Parcelable navigation destination naming an instructions screen by step, scene, documentType and
 * countryCode, all strings. Equality covers all four fields, so popUntil and other equals-based
 * lookups treat two instances as the same screen only when every field matches. Instances travel
 * through a Parcel via writeToParcel and the InstructionsCreator in CREATOR.
 */
package com.ixrevan.sns.internal.core.presentation.screen.navigation;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sentry.android.HashUtils;

public final class Instructions implements ScreenDestination {

    public final String countryCode;

    public final String documentType;

    public final String scene;

    public final String step;

    public static final Parcelable.Creator<Instructions> CREATOR = new InstructionsCreator();

    public Instructions(String step, String scene, String documentType, String countryCode) {
        this.step = step;
        this.scene = scene;
        this.documentType = documentType;
        this.countryCode = countryCode;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Instructions)) {
            return false;
        }
        Instructions instructions = (Instructions) other;
        return Intrinsics.areEqual(this.step, instructions.step) && Intrinsics.areEqual(this.scene, instructions.scene) && Intrinsics.areEqual(this.documentType, instructions.documentType) && Intrinsics.areEqual(this.countryCode, instructions.countryCode);
    }

    @Override
    public final int hashCode() {
        // Starts from step.hashCode()*31, so step must be non-null, and folds scene in through
        // HashUtils.addHash; documentType and countryCode are then added at 31 spacing, each
        // counting 0 when null.
        int hash = HashUtils.addHash(this.scene, this.step.hashCode() * 31, 31);
        String documentType = this.documentType;
        int result = (hash + (documentType == null ? 0 : documentType.hashCode())) * 31;
        String countryCode = this.countryCode;
        return result + (countryCode != null ? countryCode.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Instructions(step=" + this.step + ", scene=" + this.scene + ", documentType=" + this.documentType + ", countryCode=" + this.countryCode + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        // Written in constructor order (step, scene, documentType, countryCode), which CREATOR
        // must read back in the same order; writeString accepts null, so the nullable fields
        // round-trip.
        dest.writeString(this.step);
        dest.writeString(this.scene);
        dest.writeString(this.documentType);
        dest.writeString(this.countryCode);
    }
}
