package com.ixrevan.sns.internal.features.data.model.common.remote;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

/**
 * A country's dial code (such as "+44") and its phone masks, where # stands for a digit.
 */
public final class CountryCodeInfo implements Parcelable {

    public static final Parcelable.Creator<CountryCodeInfo> CREATOR = new Parcelable.Creator<CountryCodeInfo>() {
        @Override
        public CountryCodeInfo createFromParcel(Parcel parcel) {
            return new CountryCodeInfo(parcel.readString(), parcel.createStringArrayList());
        }

        @Override
        public CountryCodeInfo[] newArray(int size) {
            return new CountryCodeInfo[size];
        }
    };

    public final String dialCode;
    public final List<String> masks;

    public CountryCodeInfo(String dialCode, List<String> masks) {
        this.dialCode = dialCode;
        this.masks = masks;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dialCode);
        dest.writeStringList(masks);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CountryCodeInfo && Objects.equals(dialCode, ((CountryCodeInfo) other).dialCode)
                && Objects.equals(masks, ((CountryCodeInfo) other).masks);
    }

    @Override
    public int hashCode() {
        return Objects.hash(dialCode, masks);
    }
}
