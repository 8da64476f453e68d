/*
 * Immutable login snapshot of an email, two flags and a token, with value equality over all four
 * fields. The mask constructor builds the empty state that LoginStore starts from. copy$default
 * makes a changed copy in which each mask bit keeps one field from the source. equals, hashCode
 * and toString all cover the same four fields in the same order.
 */
package com.ixrevan.sns.internal.features.data.repository.sumsubid;

import com.ixrevan.sentry.android.HashUtils;

import kotlin.jvm.internal.Intrinsics;

public final class LoginData {
    public final String email;
    public final boolean isLoggedIn;
    public final boolean hasDocs;
    public final String token;

    /**
     * Only bit 1 of mask matters: it replaces the email with null. The flags always start false
     * and the token null. LoginStore passes 15, which has bit 1 set, so its initial state has a
     * null email.
     */
    public LoginData(String email, int mask) {
        this((mask & 1) != 0 ? null : email, false, false, null);
    }

    public LoginData(String email, boolean isLoggedIn, boolean hasDocs, String token) {
        this.email = email;
        this.isLoggedIn = isLoggedIn;
        this.hasDocs = hasDocs;
        this.token = token;
    }

    /**
     * Each set bit takes one field from loginData instead of the argument: 1 email, 2 isLoggedIn,
     * 4 hasDocs, 8 token. For example, mask 13 (1+4+8) keeps email, hasDocs and token from the
     * source and takes only the new isLoggedIn.
     */
    public static LoginData copy$default(LoginData loginData, String email, boolean isLoggedIn, boolean hasDocs, String token, int mask) {
        if ((mask & 1) != 0) {
            email = loginData.email;
        }
        if ((mask & 2) != 0) {
            isLoggedIn = loginData.isLoggedIn;
        }
        if ((mask & 4) != 0) {
            hasDocs = loginData.hasDocs;
        }
        if ((mask & 8) != 0) {
            token = loginData.token;
        }
        return new LoginData(email, isLoggedIn, hasDocs, token);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LoginData)) {
            return false;
        }
        LoginData loginData = (LoginData) other;
        // Intrinsics.areEqual treats two null emails or two null tokens as equal, so empty states
        // compare equal.
        if (!Intrinsics.areEqual(this.email, loginData.email) || this.isLoggedIn != loginData.isLoggedIn || this.hasDocs != loginData.hasDocs || !Intrinsics.areEqual(this.token, loginData.token)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String email = this.email;
        // A null email or token contributes 0. The running value is multiplied by 31 between
        // fields, so field order affects the result.
        int hashCode = (email == null ? 0 : email.hashCode()) * 31;
        int loggedInHash = HashUtils.combine(this.isLoggedIn, hashCode, 31);
        int docsHash = HashUtils.combine(this.hasDocs, loggedInHash, 31);
        String token = this.token;
        return docsHash + (token != null ? token.hashCode() : 0);
    }

    public String toString() {
        return "LoginData(email=" + ((Object) this.email) + ", isLoggedIn=" + this.isLoggedIn + ", hasDocs=" + this.hasDocs + ", token=" + ((Object) this.token) + ')';
    }
}
