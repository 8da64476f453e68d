/*
 * Parcelable value for an OTP input screen: a phone or email, an optional OtpConfig, an error text
 * and a last timestamp, each of which may be null. equals and hashCode compare all four fields by
 * value, using the nested OtpConfig's own equality. writeToParcel fixes the order phoneOrEmail,
 * otp, error, lastTimeStamp, which OtpInputParamsCreator must follow when reading.
 */
package com.ixrevan.sns.internal.core.presentation.screen;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class OtpInputParams implements Parcelable {

    public static final Parcelable.Creator<OtpInputParams> CREATOR = new OtpInputParamsCreator();
    public final String phoneOrEmail;
    public final OtpConfig otp;
    public final String error;
    public final Long lastTimeStamp;

    public OtpInputParams(String phoneOrEmail, OtpConfig otp, String error, Long lastTimeStamp) {
        this.phoneOrEmail = phoneOrEmail;
        this.otp = otp;
        this.error = error;
        this.lastTimeStamp = lastTimeStamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtpInputParams)) {
            return false;
        }
        OtpInputParams otpInputParams = (OtpInputParams) obj;
        return Intrinsics.areEqual(this.phoneOrEmail, otpInputParams.phoneOrEmail) && Intrinsics.areEqual(this.otp, otpInputParams.otp) && Intrinsics.areEqual(this.error, otpInputParams.error) && Intrinsics.areEqual(this.lastTimeStamp, otpInputParams.lastTimeStamp);
    }

    @Override
    public final int hashCode() {
        String phoneOrEmail = this.phoneOrEmail;
        // Each field is folded in with a factor of 31 and nulls count as 0, so params with every
        // field null hash to 0.
        int result = (phoneOrEmail == null ? 0 : phoneOrEmail.hashCode()) * 31;
        OtpConfig otp = this.otp;
        result = (result + (otp == null ? 0 : otp.hashCode())) * 31;
        String error = this.error;
        result = (result + (error == null ? 0 : error.hashCode())) * 31;
        Long lastTimeStamp = this.lastTimeStamp;
        return result + (lastTimeStamp == null ? 0 : lastTimeStamp.hashCode());
    }

    @Override
    public final String toString() {
        String phoneOrEmail = this.phoneOrEmail;
        OtpConfig otp = this.otp;
        String error = this.error;
        Long lastTimeStamp = this.lastTimeStamp;
        return "OtpInputParams(phoneOrEmail=" + phoneOrEmail + ", otp=" + otp + ", error=" + error + ", lastTimeStamp=" + lastTimeStamp + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Parcel.writeString accepts null strings itself, so only the OtpConfig and Long fields
        // need a 0/1 presence flag.
        parcel.writeString(this.phoneOrEmail);
        OtpConfig otpConfig = this.otp;
        if (otpConfig == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The nested config writes its own flagged fields inline, right after the 1 flag, in
            // the same parcel.
            otpConfig.writeToParcel(parcel, i);
        }
        parcel.writeString(this.error);
        Long l = this.lastTimeStamp;
        if (l == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // The timestamp follows its 1 flag as a full long; a null timestamp writes only the 0
            // flag.
            parcel.writeLong(l.longValue());
        }
    }
}
