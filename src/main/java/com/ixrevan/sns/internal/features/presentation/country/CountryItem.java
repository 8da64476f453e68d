/*
 * Immutable country entry with a code and a display name. Equality compares both fields, and the
 * Parcel form writes both strings as code then name.
 */
package com.ixrevan.sns.internal.features.presentation.country;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class CountryItem implements Parcelable {

    public static final Parcelable.Creator<CountryItem> CREATOR = new CountryItemCreator();

    public final String code;

    public final String name;

    public CountryItem(String code, String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryItem)) {
            return false;
        }
        CountryItem countryItem = (CountryItem) obj;
        if (!Intrinsics.areEqual(this.code, countryItem.code)) {
            return false;
        }
        return Intrinsics.areEqual(this.name, countryItem.name);
    }

    @Override
    public int hashCode() {
        // hashCode calls hashCode on both fields directly, so code and name must be non-null here,
        // while equals accepts nulls without throwing.
        return (this.code.hashCode() * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "CountryItem(code=" + this.code + ", name=" + this.name + ')';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order is part of the Parcel format: code is written before name, and the reading
        // side must read them back in that order.
        parcel.writeString(this.code);
        parcel.writeString(this.name);
    }
}
