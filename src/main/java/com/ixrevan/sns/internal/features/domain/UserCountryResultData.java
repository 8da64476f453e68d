/*
 * Parcelable value of three nullable country strings, compared, hashed and written field by field
 * in the order infoCountry, fixedInfoCountry, geoIpCountry. UserCountryResultDataCreator reads
 * them back by position.
 */
package com.ixrevan.sns.internal.features.domain;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class UserCountryResultData implements Parcelable {
    public static final Parcelable.Creator<UserCountryResultData> CREATOR = new UserCountryResultDataCreator();
    /**
     * Fields are declared in a different order from the constructor; the parcel format and the
     * hash use the constructor order, not this one.
     */
    public final String fixedInfoCountry;
    public final String geoIpCountry;
    public final String infoCountry;

    public UserCountryResultData(String infoCountry, String fixedInfoCountry, String geoIpCountry) {
        this.infoCountry = infoCountry;
        this.fixedInfoCountry = fixedInfoCountry;
        this.geoIpCountry = geoIpCountry;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UserCountryResultData)) {
            return false;
        }
        UserCountryResultData userCountryResultData = (UserCountryResultData) obj;
        if (!Intrinsics.areEqual(this.infoCountry, userCountryResultData.infoCountry) || !Intrinsics.areEqual(this.fixedInfoCountry, userCountryResultData.fixedInfoCountry) || !Intrinsics.areEqual(this.geoIpCountry, userCountryResultData.geoIpCountry)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String info = this.infoCountry;
        int hashCode = (info == null ? 0 : info.hashCode()) * 31;
        String fixedInfo = this.fixedInfoCountry;
        int combined = (hashCode + (fixedInfo == null ? 0 : fixedInfo.hashCode())) * 31;
        String geoIp = this.geoIpCountry;
        // Null-safe 31-chain over the three strings; for example, hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        return combined + (geoIp != null ? geoIp.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "UserCountryResultData(infoCountry=" + this.infoCountry + ", fixedInfoCountry=" + this.fixedInfoCountry + ", geoIpCountry=" + this.geoIpCountry + ')';
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The order must match the creator's three reads, which go straight into the constructor;
        // swapping two writes would swap those fields on read.
        parcel.writeString(this.infoCountry);
        parcel.writeString(this.fixedInfoCountry);
        parcel.writeString(this.geoIpCountry);
    }
}
