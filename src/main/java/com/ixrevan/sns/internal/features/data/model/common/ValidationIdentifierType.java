package com.ixrevan.sns.internal.features.data.model.common;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The identifier a confirmation code is sent to; type is the name the confirmation request uses.
 * It travels in navigation destinations as its name.
 */
public enum ValidationIdentifierType implements Parcelable {
    EMAIL("email"),
    PHONE("phone");

    public static final Parcelable.Creator<ValidationIdentifierType> CREATOR = new Parcelable.Creator<ValidationIdentifierType>() {
        @Override
        public ValidationIdentifierType createFromParcel(Parcel parcel) {
            return valueOf(parcel.readString());
        }

        @Override
        public ValidationIdentifierType[] newArray(int size) {
            return new ValidationIdentifierType[size];
        }
    };

    public final String type;

    ValidationIdentifierType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }
}
