/*
 * An immutable snapshot of the code-entry screen that ViewStateBuilder produces: title, subtitle,
 * expected code length, countdown text, resend label, whether resend is allowed, and the message
 * to show. Equality and hashing both use the same seven fields, so two snapshots with the same
 * content count as equal.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code;

import com.ixrevan.sentry.android.HashUtils;
import com.ixrevan.sns.core.presentation.base.BaseViewState;

import kotlin.jvm.internal.Intrinsics;

public final class ViewState extends BaseViewState {

    public final CharSequence title;
    public final CharSequence subtitle;
    /**
     * How many digits the pin view expects; ViewStateBuilder uses 6 when the host holds no code
     * request.
     */
    public final int verificationCodeLength;
    public final CharSequence timerText;
    public final CharSequence resendButtonText;
    /**
     * ViewStateBuilder sets this only when no countdown is running and the host holds a code
     * request.
     */
    public final boolean resendEnabled;
    /**
     * The other texts enter the constructor as String, but this one keeps whatever CharSequence it
     * is given, and equality uses that object's own equals.
     */
    public final CharSequence error;

    public ViewState(String str, String str2, int i, String str3, String str4, boolean z, CharSequence charSequence) {
        this.title = str;
        this.subtitle = str2;
        this.verificationCodeLength = i;
        this.timerText = str3;
        this.resendButtonText = str4;
        this.resendEnabled = z;
        this.error = charSequence;
    }

    /**
     * Folds the fields in declaration order, multiplying by 31 after each text field and passing
     * the int and the boolean through HashUtils.combine with 31. A null text adds 0, so a state
     * with a null title and subtitle reaches the first combine with 0.
     */
    public final int hashCode() {
        CharSequence charSequence = this.title;
        int hashCode = (charSequence == null ? 0 : charSequence.hashCode()) * 31;
        CharSequence charSequence2 = this.subtitle;
        int hashCode2 = (hashCode + (charSequence2 == null ? 0 : charSequence2.hashCode())) * 31;
        int combined = HashUtils.combine(this.verificationCodeLength, hashCode2, 31);
        CharSequence charSequence3 = this.timerText;
        int hashCode3 = (combined + (charSequence3 == null ? 0 : charSequence3.hashCode())) * 31;
        CharSequence charSequence4 = this.resendButtonText;
        int hashCode4 = (hashCode3 + (charSequence4 == null ? 0 : charSequence4.hashCode())) * 31;
        int combined2 = HashUtils.combine(this.resendEnabled, hashCode4, 31);
        CharSequence charSequence5 = this.error;
        return combined2 + (charSequence5 != null ? charSequence5.hashCode() : 0);
    }

    /**
     * Texts are compared with Intrinsics.areEqual, so two nulls match and a null never matches a
     * non-null value; the first field that differs returns false.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewState)) {
            return false;
        }
        ViewState viewState = (ViewState) obj;
        if (!Intrinsics.areEqual(this.title, viewState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, viewState.subtitle)) {
            return false;
        }
        if (this.verificationCodeLength != viewState.verificationCodeLength) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timerText, viewState.timerText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resendButtonText, viewState.resendButtonText)) {
            return false;
        }
        if (this.resendEnabled != viewState.resendEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.error, viewState.error)) {
            return false;
        }
        return true;
    }

    public final String toString() {
        CharSequence charSequence = this.title;
        CharSequence charSequence2 = this.subtitle;
        int i = this.verificationCodeLength;
        CharSequence charSequence3 = this.timerText;
        CharSequence charSequence4 = this.resendButtonText;
        boolean z = this.resendEnabled;
        CharSequence charSequence5 = this.error;
        return "ViewState(title=" + charSequence + ", subtitle=" + charSequence2 + ", verificationCodeLength=" + i + ", timerText=" + charSequence3 + ", resendButtonText=" + charSequence4 + ", resendEnabled=" + z + ", error=" + charSequence5 + ')';
    }
}
