/*
 * Rebuilds OtpInputParams from a Parcel by reading the contact, the nested OtpConfig, the error
 * text and the last timestamp in one fixed order.
 */
package com.ixrevan.sns.internal.core.presentation.screen;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads OtpInputParams in the order writeToParcel wrote them. */
public final class OtpInputParamsCreator implements Parcelable.Creator<OtpInputParams> {
    @Override
    public OtpInputParams createFromParcel(Parcel parcel) {
        String phoneOrEmail = parcel.readString();
        // A zero int marks a missing config; otherwise the config's own fields follow at once, so
        // this read must stay between the two strings.
        OtpConfig otp = parcel.readInt() == 0 ? null : OtpConfig.CREATOR.createFromParcel(parcel);
        String error = parcel.readString();
        Long lastTimeStamp = parcel.readInt() == 0 ? null : parcel.readLong();
        return new OtpInputParams(phoneOrEmail, otp, error, lastTimeStamp);
    }

    @Override
    public OtpInputParams[] newArray(int size) {
        return new OtpInputParams[size];
    }
}
