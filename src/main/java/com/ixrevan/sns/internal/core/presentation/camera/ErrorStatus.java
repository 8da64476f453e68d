/*
 * Recording status carrying an integer error code and an optional cause; equals, hashCode and
 * toString all use both fields, and a null cause only equals another null cause.
 */
package com.ixrevan.sns.internal.core.presentation.camera;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorStatus extends RecordingStatus {
    public final int code;
    public final Throwable cause;

    public ErrorStatus(int r10, Throwable th) {
        this.code = r10;
        this.cause = th;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ErrorStatus)) {
                return false;
            }
            ErrorStatus errorStatus = (ErrorStatus) obj;
            if (this.code != errorStatus.code) {
                return false;
            }
            if (!Intrinsics.areEqual(this.cause, errorStatus.cause)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The result is code×31 plus the cause's hash, with 0 for a null cause; code 2 with no
        // cause gives 62.
        int iHashCode = Integer.hashCode(this.code) * 31;
        Throwable th = this.cause;
        return iHashCode + (th == null ? 0 : th.hashCode());
    }

    @Override
    public final String toString() {
        return "Error(code=" + this.code + ", cause=" + this.cause + ")";
    }
}
