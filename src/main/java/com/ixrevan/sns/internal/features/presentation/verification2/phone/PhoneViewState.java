/*
 * Immutable view state for the phone step: title, subtitle, footer and primary button state.
 * Equality and hashing cover all four fields, treating null as equal to null and hashing it as 0.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import android.text.Spanned;

import com.ixrevan.sns.core.presentation.base.BaseViewState;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneViewState extends BaseViewState {
    public final CharSequence title;
    public final CharSequence subtitle;
    public final CharSequence footer;

    public final ButtonState primaryButton;

    /**
     * All fields are null; the view model emits this when the applicant or its localized strings
     * are missing.
     */
    public PhoneViewState() {
        this(null, null, null, null);
    }

    /**
     * Texts are taken as Spanned but stored as CharSequence.
     */
    public PhoneViewState(Spanned title, Spanned subtitle, Spanned footer, ButtonState primaryButton) {
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.primaryButton = primaryButton;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PhoneViewState)) {
            return false;
        } else {
            PhoneViewState state = (PhoneViewState)other;
            if (!Intrinsics.areEqual(this.title, state.title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subtitle, state.subtitle)) {
                return false;
            } else if (!Intrinsics.areEqual(this.footer, state.footer)) {
                return false;
            } else if (!Intrinsics.areEqual(this.primaryButton, state.primaryButton)) {
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Example: with only title set, the result is title.hashCode() * 31 * 31 * 31, because each
     * later null field adds 0 after its multiply.
     */
    public int hashCode() {
        int result = 0;
        if (this.title != null) {
            result = this.title.hashCode();
        }

        result = result * 31 + (this.subtitle != null ? this.subtitle.hashCode() : 0);

        result = result * 31 + (this.footer != null ? this.footer.hashCode() : 0);
        result = result * 31;
        ButtonState button = this.primaryButton;
        if (button != null) {
            result += button.hashCode();
        }

        return result;
    }

    public String toString() {
        return "ViewState(title=" + this.title + ", subtitle=" + this.subtitle + ", footer=" + this.footer + ", primaryButton=" + this.primaryButton + ")";
    }
}
