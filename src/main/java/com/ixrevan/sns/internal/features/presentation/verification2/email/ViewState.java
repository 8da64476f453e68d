/*
 * The whole screen state for the email step: title, subtitle, input, optional footer and primary
 * button. EmailViewModel emits these from ViewStateBuilder, or the default instance when data is
 * missing.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import android.text.Spanned;

import com.ixrevan.sns.core.presentation.base.BaseViewState;

public final class ViewState extends BaseViewState {
    public final ButtonState primaryButton;
    public final CharSequence subtitle;
    public final InputState inputState;
    public final CharSequence footer;
    public final CharSequence title;

    public ViewState() {
        // Default state: no texts, input disabled and button disabled with no label.
        this(null, null, new InputState(null, null, null, true), null, new ButtonState());
    }

    /**
     * Title and subtitle arrive as String and the footer as Spanned, but all are stored as
     * CharSequence.
     */
    public ViewState(String title, String subtitle, InputState inputState, Spanned footer, ButtonState buttonState) {
        super();
        this.title = title;
        this.subtitle = subtitle;
        this.inputState = inputState;
        this.footer = footer;
        this.primaryButton = buttonState;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViewState)) {
            return false;
        }
        ViewState viewState = (ViewState)other;
        // All five fields must match, and the nested input and button states are compared with
        // their own equals.
        if (kotlin.jvm.internal.Intrinsics.areEqual(this.title, viewState.title)) {
            if (kotlin.jvm.internal.Intrinsics.areEqual(this.subtitle, viewState.subtitle)) {
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.inputState, viewState.inputState)) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(this.footer, viewState.footer)) {
                        if (kotlin.jvm.internal.Intrinsics.areEqual(this.primaryButton, viewState.primaryButton)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        CharSequence charSequence = this.title;
        int footerHash = 0;
        int hash1 = (charSequence == null ? 0 : charSequence.hashCode()) * 0x1F;
        CharSequence charSequence2 = this.subtitle;
        // inputState and primaryButton are dereferenced here, so both must be non-null; only the
        // three text fields may be null.
        int hash2 = (this.inputState.hashCode() + (hash1 + (charSequence2 == null ? 0 : charSequence2.hashCode())) * 0x1F) * 0x1F;
        CharSequence charSequence3 = this.footer;
        if (charSequence3 != null) {
            footerHash = charSequence3.hashCode();
        }
        // For the default state, the input hash 1231 gives 1231 * 31 = 38161, and the result is
        // 1237 + 38161 * 31 = 1184228.
        return this.primaryButton.hashCode() + (hash2 + footerHash) * 0x1F;
    }

    @Override
    public final String toString() {
        CharSequence charSequence = this.title;
        CharSequence charSequence2 = this.subtitle;
        InputState inputState = this.inputState;
        CharSequence charSequence3 = this.footer;
        ButtonState buttonState = this.primaryButton;
        StringBuilder sb = new StringBuilder();
        // Fields print in declaration order, and nested states use their own toString.
        sb.append("ViewState(title=");
        sb.append(charSequence);
        sb.append(", subtitle=");
        sb.append(charSequence2);
        sb.append(", inputState=");
        sb.append(inputState);
        sb.append(", footer=");
        sb.append(charSequence3);
        sb.append(", primaryButton=");
        sb.append(buttonState);
        sb.append(")");
        return sb.toString();
    }
}
