/*
 * Stateless button action with a single shared instance. Every CancelReading counts as equal to
 * every other, and it crosses a Parcel as one marker int.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class CancelReading extends ButtonAction {
    /**
     * Shared instance that CancelReadingCreator hands back when it unpacks from a Parcel.
     */
    public static final CancelReading INSTANCE = new CancelReading();
    public static final Parcelable.Creator<CancelReading> CREATOR = new CancelReadingCreator();

    public boolean equals(Object other) {
        // Matches by type only, since the class has no fields.
        return this == other || (other instanceof CancelReading);
    }

    public int hashCode() {
        return 1180716770;
    }

    public String toString() {
        return "CancelReading";
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes a single placeholder int, so the parcel is not empty. CancelReadingCreator reads
        // this int back.
        parcel.writeInt(1);
    }
}
