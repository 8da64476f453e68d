/*
 * Parcelable pair of a nullable key and a nullable NfcDocumentInfo, with null-safe equality and
 * hashing.
 */
package com.ixrevan.sns.internal.features.domain;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.features.data.model.common.remote.NfcDocumentInfo;

import kotlin.jvm.internal.Intrinsics;

public final class UploadResult implements Parcelable {
    /**
     * UploadResultCreator must read the key, then the presence int, then the document only when
     * that int is 1.
     */
    public static final Parcelable.Creator<UploadResult> CREATOR = new UploadResultCreator();
    public final String key;
    public final NfcDocumentInfo doc;

    public UploadResult(String key, NfcDocumentInfo nfcDocumentInfo) {
        this.key = key;
        this.doc = nfcDocumentInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.key);
        // A null document is written as the single int 0 with nothing after it; otherwise 1 is
        // followed by the document's own parcel form.
        if (this.doc == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        this.doc.writeToParcel(parcel, flags);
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
        if (!(obj instanceof UploadResult)) {
            return false;
        }
        UploadResult uploadResult = (UploadResult) obj;
        if (!Intrinsics.areEqual(this.key, uploadResult.key) || !Intrinsics.areEqual(this.doc, uploadResult.doc)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String str = this.key;
        // The hash is the key hash times 31 plus the document hash, with each null counting as 0,
        // so a null key and a null document give 0.
        int hashCode = (str == null ? 0 : str.hashCode()) * 31;
        NfcDocumentInfo nfcDocumentInfo = this.doc;
        return hashCode + (nfcDocumentInfo != null ? nfcDocumentInfo.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "UploadResult(key=" + this.key + ", doc=" + this.doc + ')';
    }
}
