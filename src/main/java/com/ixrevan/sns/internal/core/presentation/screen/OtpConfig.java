/*
 * Parcelable value holding an OTP code length and resend TTL, both nullable Integers. Equality,
 * hash and text use both fields by value. Each field is written to a Parcel as a presence flag
 * followed by its value, which OtpConfigCreator must read back in the same order.
 */
package com.ixrevan.sns.internal.core.presentation.screen;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class OtpConfig implements Parcelable {

    public static final Parcelable.Creator<OtpConfig> CREATOR = new OtpConfigCreator();
    public final Integer codeLength;
    public final Integer resendTtl;

    public OtpConfig(Integer codeLength, Integer resendTtl) {
        this.codeLength = codeLength;
        this.resendTtl = resendTtl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OtpConfig)) {
            return false;
        }
        OtpConfig otpConfig = (OtpConfig) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two configs with both fields null are
        // equal.
        return Intrinsics.areEqual(this.codeLength, otpConfig.codeLength) && Intrinsics.areEqual(this.resendTtl, otpConfig.resendTtl);
    }

    @Override
    public final int hashCode() {
        Integer codeLength = this.codeLength;
        // Null fields count as 0, so codeLength 6 with resendTtl null hashes to 6*31+0 = 186.
        int hashCode = codeLength == null ? 0 : codeLength.hashCode();
        Integer resendTtl = this.resendTtl;
        return (resendTtl == null ? 0 : resendTtl.hashCode()) + (hashCode * 31);
    }

    @Override
    public final String toString() {
        Integer codeLength = this.codeLength;
        Integer resendTtl = this.resendTtl;
        // The text starts with "Otp(" rather than the class name.
        return "Otp(codeLength=" + codeLength + ", resendTtl=" + resendTtl + ")";
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Each Integer is written as 0 when null, or as 1 followed by the int, so the reader must
        // check the flag before reading a value.
        Integer codeLength = this.codeLength;
        if (codeLength == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(codeLength.intValue());
        }
        Integer resendTtl = this.resendTtl;
        if (resendTtl == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeInt(resendTtl.intValue());
        }
    }
}
