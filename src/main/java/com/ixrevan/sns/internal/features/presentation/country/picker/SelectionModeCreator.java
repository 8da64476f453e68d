package com.ixrevan.sns.internal.features.presentation.country.picker;

import android.os.Parcel;
import android.os.Parcelable;

/** Restores a selection mode from the constant name it was written with. */
public final class SelectionModeCreator implements Parcelable.Creator<CountryPickerDialog.SelectionMode> {

    @Override
    public CountryPickerDialog.SelectionMode createFromParcel(Parcel parcel) {
        return CountryPickerDialog.SelectionMode.valueOf(parcel.readString());
    }

    @Override
    public CountryPickerDialog.SelectionMode[] newArray(int size) {
        return new CountryPickerDialog.SelectionMode[size];
    }
}
