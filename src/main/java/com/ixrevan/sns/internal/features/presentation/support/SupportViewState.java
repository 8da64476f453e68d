/*
 * Holds the support screen's view state: title, subtitle, info heading, copy-action label,
 * applicant id text and the list of support items. Equality spans all six fields, so a state
 * rebuilt from the same values compares equal to the previous one.
 */
package com.ixrevan.sns.internal.features.presentation.support;

import com.ixrevan.sns.core.presentation.base.BaseViewState;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SupportViewState extends BaseViewState {
    /**
     * Unlike the text fields, the list is hashed without a null check, so it must not be null.
     */
    public final List supportItems;
    public final CharSequence subtitle;
    public final CharSequence applicantId;
    public final CharSequence title;
    public final CharSequence infoTitle;
    public final CharSequence copyAction;

    /**
     * The parameter order is title, subtitle, infoTitle, copyAction, applicantId and then the
     * items, which differs from the field declaration order, so positional callers must follow it.
     */
    public SupportViewState(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, CharSequence charSequence4, CharSequence charSequence5, List list) {
        this.title = charSequence;
        this.subtitle = charSequence2;
        this.infoTitle = charSequence3;
        this.copyAction = charSequence4;
        this.applicantId = charSequence5;
        this.supportItems = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SupportViewState)) {
            return false;
        }
        SupportViewState supportViewState = (SupportViewState) obj;
        // Each text field uses null-safe equality, and the list comparison matches elements in
        // order.
        if (!Intrinsics.areEqual(this.title, supportViewState.title) || !Intrinsics.areEqual(this.subtitle, supportViewState.subtitle) || !Intrinsics.areEqual(this.infoTitle, supportViewState.infoTitle) || !Intrinsics.areEqual(this.copyAction, supportViewState.copyAction) || !Intrinsics.areEqual(this.applicantId, supportViewState.applicantId) || !Intrinsics.areEqual(this.supportItems, supportViewState.supportItems)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        // Each nullable text field adds 0 when null, and the running value is multiplied by 31
        // before the next field is added. Example: a title with hash 1, the other texts null and
        // an empty list (hash 1) give 31, 961, 29791, 923521, then 923521*31+1 = 28629152.
        CharSequence charSequence = this.title;
        int i2 = 0;
        if (charSequence == null) {
            i = 0;
        } else {
            i = charSequence.hashCode();
        }
        int i3 = i * 31;
        CharSequence charSequence2 = this.subtitle;
        if (charSequence2 == null) {
            i = 0;
        } else {
            i = charSequence2.hashCode();
        }
        int i4 = (i3 + i) * 31;
        CharSequence charSequence3 = this.infoTitle;
        if (charSequence3 == null) {
            i = 0;
        } else {
            i = charSequence3.hashCode();
        }
        int i5 = (i4 + i) * 31;
        CharSequence charSequence4 = this.copyAction;
        if (charSequence4 == null) {
            i = 0;
        } else {
            i = charSequence4.hashCode();
        }
        int i6 = (i5 + i) * 31;
        CharSequence charSequence5 = this.applicantId;
        if (charSequence5 != null) {
            i2 = charSequence5.hashCode();
        }
        // supportItems is dereferenced directly, so a null list throws here.
        return ((i6 + i2) * 31) + this.supportItems.hashCode();
    }

    @Override
    public final String toString() {
        // The output is labelled ViewState rather than with the class name.
        return "ViewState(title=" + this.title + ", subtitle=" + this.subtitle + ", infoTitle=" + this.infoTitle + ", copyAction=" + this.copyAction + ", applicantId=" + this.applicantId + ", supportItems=" + this.supportItems + ')';
    }
}
