package com.ixrevan.sns.internal.core.data.network.interceptor;

import kotlinx.serialization.Serializable;

@Serializable
public final class JWTPayload {

    public static final JWTPayloadCompanion Companion = new JWTPayloadCompanion();

    public final String jti;

    public final String url;

    /* The first argument is a bit mask of the fields present in the decoded input. */
    public JWTPayload(int i, String str, String str2) {
        // A cleared bit wins over the argument: if bit 1 is off, jti is null even when str is not.
        if ((i & 1) == 0) {
            this.jti = null;
        } else {
            this.jti = str;
        }
        if ((i & 2) == 0) {
            this.url = null;
        } else {
            this.url = str2;
        }
    }
}
