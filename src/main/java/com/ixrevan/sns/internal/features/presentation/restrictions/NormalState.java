/*
 * Restriction item for the normal case: a title, a subtitle, a restrictions icon and an optional
 * button. Equality compares the texts with areEqual, so a String and a styled CharSequence with
 * the same characters can compare unequal, and it compares the icon by identity.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions;

import com.ixrevan.sns.core.data.listener.SNSIconHandler;

public final class NormalState extends RestrictionItem {

    public final CharSequence title;

    public final CharSequence subtitle;

    public final SNSIconHandler.SNSRestrictionsIcons iconId;

    public final ButtonSpec action;

    public NormalState(CharSequence charSequence, CharSequence charSequence2, SNSIconHandler.SNSRestrictionsIcons restrictionsIcon, ButtonSpec buttonSpec) {
        this.title = charSequence;
        this.subtitle = charSequence2;
        this.iconId = restrictionsIcon;
        this.action = buttonSpec;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NormalState)) {
            return false;
        }
        NormalState normalState = (NormalState) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, normalState.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.subtitle, normalState.subtitle)) {
            return false;
        }
        if (this.iconId != normalState.iconId) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.action, normalState.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Builds ((title * 31 + subtitle) * 31 + icon) * 31, so title, subtitle and icon must be
        // non-null here.
        int hash = (this.iconId.hashCode() + ((this.subtitle.hashCode() + (this.title.hashCode() * 31)) * 31)) * 31;
        ButtonSpec buttonSpec = this.action;
        // The button is optional, so a null action adds 0.
        return hash + (buttonSpec == null ? 0 : buttonSpec.hashCode());
    }

    @Override
    public final String toString() {
        // The texts are cast to Object so that concatenation uses their toString.
        return "Normal(title=" + ((Object) this.title) + ", subtitle=" + ((Object) this.subtitle) + ", iconId=" + this.iconId + ", action=" + this.action + ')';
    }
}
