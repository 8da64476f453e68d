package com.ixrevan.sns.internal.core.presentation.screen;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads an OtpConfig in the order writeToParcel wrote it: each field as a flag, then its int when the flag is 1. */
public final class OtpConfigCreator implements Parcelable.Creator<OtpConfig> {
    @Override
    public OtpConfig createFromParcel(Parcel parcel) {
        Integer codeLength = parcel.readInt() == 0 ? null : parcel.readInt();
        Integer resendTtl = parcel.readInt() == 0 ? null : parcel.readInt();
        return new OtpConfig(codeLength, resendTtl);
    }

    @Override
    public OtpConfig[] newArray(int size) {
        return new OtpConfig[size];
    }
}
