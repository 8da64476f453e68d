/*
 * Parcelable HostState for a rejected attempt. It carries only an identifier, so equality, hash
 * and parcel form all rest on that single string.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class Rejected implements HostState {

    public static final Parcelable.Creator<Rejected> CREATOR = new RejectedCreator();

    public final String identifier;

    public Rejected(String identifier) {
        this.identifier = identifier;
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
        return (other instanceof Rejected) && Intrinsics.areEqual(this.identifier, ((Rejected) other).identifier);
    }

    @Override
    public int hashCode() {
        return this.identifier.hashCode();
    }

    @Override
    public void writeToParcel(Parcel dest, final int flags) {
        // Only the identifier is written, so reading it back means reading exactly one string.
        dest.writeString(this.identifier);
    }

    @Override
    public String toString() {
        return "Rejected(identifier=" + this.identifier + ")";
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }
}
