package com.ixrevan.sns.internal.features.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.data.model.common.remote.NfcDocumentInfo;

/** Reads an UploadResult in the order writeToParcel writes it: the key, then a flag and the page. */
public final class UploadResultCreator implements Parcelable.Creator<UploadResult> {
    @Override
    public UploadResult createFromParcel(Parcel parcel) {
        String key = parcel.readString();
        return new UploadResult(key, parcel.readInt() == 0 ? null : NfcDocumentInfo.CREATOR.createFromParcel(parcel));
    }

    @Override
    public UploadResult[] newArray(int size) {
        return new UploadResult[size];
    }
}
