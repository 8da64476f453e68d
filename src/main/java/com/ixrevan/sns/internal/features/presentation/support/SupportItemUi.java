/*
 * Describes one support entry for display: the source item, its step state, an optional icon and
 * styled title and subtitle text. Equality and hashing cover all five fields.
 */
package com.ixrevan.sns.internal.features.presentation.support;

import android.graphics.drawable.Drawable;
import android.text.Spanned;

import com.ixrevan.sns.core.data.model.SNSSupportItem;
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState;

import kotlin.jvm.internal.Intrinsics;

public final class SupportItemUi {
    public final SNSSupportItem item;
    public final Drawable icon;
    public final CharSequence subtitle;
    public final SNSStepState stepState;
    public final CharSequence title;

    /**
     * Title and subtitle arrive as Spanned but are stored as CharSequence, so any spans and
     * styling are kept.
     */
    public SupportItemUi(SNSSupportItem sNSSupportItem, SNSStepState sNSStepState, Drawable drawable, Spanned spanned, Spanned spanned2) {
        this.item = sNSSupportItem;
        this.stepState = sNSStepState;
        this.icon = drawable;
        this.title = spanned;
        this.subtitle = spanned2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SupportItemUi)) {
            return false;
        }
        SupportItemUi supportItemUi = (SupportItemUi) obj;
        // Step state is compared by identity with !=, while the other fields use null-safe
        // equality, so two nulls count as equal.
        if (!Intrinsics.areEqual(this.item, supportItemUi.item) || this.stepState != supportItemUi.stepState || !Intrinsics.areEqual(this.icon, supportItemUi.icon) || !Intrinsics.areEqual(this.title, supportItemUi.title) || !Intrinsics.areEqual(this.subtitle, supportItemUi.subtitle)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i;
        // item and stepState are dereferenced without a null check, so both must be non-null or
        // hashCode throws. Each later field is added after multiplying the running value by 31.
        int hashCode = ((this.item.hashCode() * 31) + this.stepState.hashCode()) * 31;
        int i2 = 0;
        Drawable drawable = this.icon;
        // A null icon, title or subtitle adds 0 to the hash, which matches equals treating two
        // nulls as equal.
        if (drawable == null) {
            i = 0;
        } else {
            i = drawable.hashCode();
        }
        int i3 = (hashCode + i) * 31;
        CharSequence charSequence = this.title;
        if (charSequence == null) {
            i = 0;
        } else {
            i = charSequence.hashCode();
        }
        int i4 = (i3 + i) * 31;
        CharSequence charSequence2 = this.subtitle;
        if (charSequence2 != null) {
            i2 = charSequence2.hashCode();
        }
        return i4 + i2;
    }

    @Override
    public final String toString() {
        // The output is labelled SupportItem rather than with the class name.
        return "SupportItem(item=" + this.item + ", stepState=" + this.stepState + ", icon=" + this.icon + ", title=" + this.title + ", subtitle=" + this.subtitle + ')';
    }
}
