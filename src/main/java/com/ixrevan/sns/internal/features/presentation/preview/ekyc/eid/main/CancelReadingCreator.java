/*
 * Rebuilds CancelReading from a Parcel by returning the shared instance, so identity checks still
 * hold after unparceling.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import android.os.Parcel;
import android.os.Parcelable;

public final class CancelReadingCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public Object createFromParcel(Parcel parcel) {
        // Reads the marker int only to move the parcel position past it, then discards the value.
        parcel.readInt();
        return CancelReading.INSTANCE;
    }

    @Override // android.os.Parcelable.Creator
    public Object[] newArray(int size) {
        return new CancelReading[size];
    }
}
