/*
 * Holds a failed code request for one identifier as a parcelable HostState, with an optional error
 * message. Equality, hash and parcel form are all built from both fields. writeToParcel writes the
 * identifier first and the message second, so whatever reads the parcel back must read them in
 * that order.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CodeRequestFailed implements HostState {

    public static final Parcelable.Creator<CodeRequestFailed> CREATOR = new CodeRequestFailedCreator();

    public final CharSequence errorMessage;

    public final String identifier;

    public CodeRequestFailed(CharSequence errorMessage, String identifier) {
        this.identifier = identifier;
        this.errorMessage = errorMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CodeRequestFailed)) {
            return false;
        }
        CodeRequestFailed codeRequestFailed = (CodeRequestFailed) other;
        return Intrinsics.areEqual(this.identifier, codeRequestFailed.identifier) &&
               Intrinsics.areEqual(this.errorMessage, codeRequestFailed.errorMessage);
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the identifier's hash plus the message's hash, and a null message
        // counts as 0; a failure with no message hashes to exactly 31 times the identifier hash.
        int iHashCode = this.identifier.hashCode() * 31;
        CharSequence charSequence = this.errorMessage;
        return iHashCode + (charSequence == null ? 0 : charSequence.hashCode());
    }

    @Override
    public String toString() {
        return "CodeRequestFailed(identifier=" + this.identifier + ", errorMessage=" + ((Object) this.errorMessage) + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, final int flags) {
        dest.writeString(this.identifier);
        // TextUtils writes the CharSequence together with any styling spans, so a formatted error
        // message keeps its formatting after a parcel round trip.
        TextUtils.writeToParcel(this.errorMessage, dest, flags);
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }
}
