/*
 * An immutable value for the confirmation result screen holding a title, icon name, primary button
 * text and failure flag. Equality, hashing and text form all cover these four fields.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.status;

import com.ixrevan.sentry.android.HashUtils;
import com.ixrevan.sns.core.presentation.base.BaseViewState;

import kotlin.jvm.internal.Intrinsics;

public final class ViewState extends BaseViewState {
    public final CharSequence title;
    public final String icon;
    public final CharSequence primaryButton;
    public final boolean isFailure;

    /**
     * The parameter order differs from the field order: isFailure comes before primaryButton.
     */
    public ViewState(String title, String icon, boolean isFailure, String primaryButton) {
        this.title = title;
        this.icon = icon;
        this.primaryButton = primaryButton;
        this.isFailure = isFailure;
    }

    @Override
    public final int hashCode() {
        CharSequence charSequence = this.title;
        int i = 0;
        // Folds fields with multiplier 31: the title hash times 31, then the icon via
        // HashUtils.addHash, then the button text, then the flag. A null title or button counts as
        // 0.
        int combine = HashUtils.addHash(this.icon, (charSequence == null ? 0 : charSequence.hashCode()) * 31, 31);
        CharSequence charSequence2 = this.primaryButton;
        if (charSequence2 != null) {
            i = charSequence2.hashCode();
        }
        return Boolean.hashCode(this.isFailure) + ((combine + i) * 31);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewState)) {
            return false;
        }
        ViewState viewState = (ViewState) obj;
        // Text fields are compared with equals, so a String and a Spanned with the same characters
        // are not equal.
        return Intrinsics.areEqual(this.title, viewState.title) && Intrinsics.areEqual(this.icon, viewState.icon) && Intrinsics.areEqual(this.primaryButton, viewState.primaryButton) && this.isFailure == viewState.isFailure;
    }

    @Override
    public final String toString() {
        CharSequence charSequence = this.title;
        String str = this.icon;
        CharSequence charSequence2 = this.primaryButton;
        boolean isFailure = this.isFailure;
        return "ViewState(title=" + ((Object) charSequence) + ", icon=" + str + ", primaryButton=" + ((Object) charSequence2) + ", isFailure=" + isFailure + ")";
    }
}
