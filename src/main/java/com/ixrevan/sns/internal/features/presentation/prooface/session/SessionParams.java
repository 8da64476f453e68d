/*
 * Value object for session settings: a session key, whether calibration is enabled, and how many
 * fragments are required. equals, hashCode and toString all use these three fields.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sentry.android.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class SessionParams {
    public final boolean calibrationEnabled;
    public final int requiredFragments;

    public final String sessionKey;

    /**
     * The constructor takes requiredFragments first, which is not the field order shown by
     * toString, so check argument positions at call sites.
     */
    public SessionParams(int requiredFragments, String sessionKey, boolean calibrationEnabled) {
        this.sessionKey = sessionKey;
        this.calibrationEnabled = calibrationEnabled;
        this.requiredFragments = requiredFragments;
    }

    public final int hashCode() {
        // The key's hash times 31 is folded with the flag through HashUtils.combine, and then
        // requiredFragments is added. sessionKey must be non-null here, although equals tolerates
        // null.
        return Integer.hashCode(this.requiredFragments) + HashUtils.combine(this.calibrationEnabled, this.sessionKey.hashCode() * 31, 31);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SessionParams)) {
            return false;
        }
        SessionParams sessionParams = (SessionParams) obj;
        // The key is compared first, then the flag, then the fragment count, and any mismatch
        // returns false.
        if (!Intrinsics.areEqual(this.sessionKey, sessionParams.sessionKey)) {
            return false;
        }
        if (this.calibrationEnabled != sessionParams.calibrationEnabled) {
            return false;
        }
        return this.requiredFragments == sessionParams.requiredFragments;
    }

    public final String toString() {
        // For example, new SessionParams(3, "k", true) prints SessionParams(sessionKey=k,
        // calibrationEnabled=true, requiredFragments=3).
        StringBuilder sb = new StringBuilder("SessionParams(sessionKey=");
        sb.append(this.sessionKey);
        sb.append(", calibrationEnabled=");
        sb.append(this.calibrationEnabled);
        sb.append(", requiredFragments=");
        sb.append(this.requiredFragments);
        sb.append(')');
        return sb.toString();
    }
}
