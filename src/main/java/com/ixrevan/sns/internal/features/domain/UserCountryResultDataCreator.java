/*
 * Rebuilds UserCountryResultData from three parcel strings, read left to right into the
 * constructor order infoCountry, fixedInfoCountry, geoIpCountry.
 */
package com.ixrevan.sns.internal.features.domain;

import android.os.Parcel;
import android.os.Parcelable;

public final class UserCountryResultDataCreator implements Parcelable.Creator<UserCountryResultData> {
    @Override
    public final UserCountryResultData createFromParcel(Parcel parcel) {
        return new UserCountryResultData(parcel.readString(), parcel.readString(), parcel.readString());
    }

    @Override
    public final UserCountryResultData[] newArray(int size) {
        return new UserCountryResultData[size];
    }
}
