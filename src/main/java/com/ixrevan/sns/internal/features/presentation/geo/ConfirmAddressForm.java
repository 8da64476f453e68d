/*
 * A GeoState for confirming an address, made of title and subtitle text, a list of form items and
 * a ButtonsPanel. equals checks the four fields in that order and hashCode folds them in the same
 * order, so forms with equal text, items and buttons compare and hash alike.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import java.util.List;

public final class ConfirmAddressForm extends GeoState {
    public final CharSequence title;
    public final CharSequence subtitle;
    public final ButtonsPanel buttonsPanel;
    /**
     * Raw List, so element types are not checked here; equality relies on the list's own equals.
     */
    public final List formItems;

    public ConfirmAddressForm(CharSequence title, CharSequence subtitle, List list, ButtonsPanel buttonsPanel2) {
        this.title = title;
        this.subtitle = subtitle;
        this.formItems = list;
        this.buttonsPanel = buttonsPanel2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ConfirmAddressForm)) {
            return false;
        }
        ConfirmAddressForm confirmAddressForm = (ConfirmAddressForm) obj;
        // Titles are CharSequences and areEqual defers to the first value's equals, so a String
        // and a StringBuilder with the same characters are not equal.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, confirmAddressForm.title)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.subtitle, confirmAddressForm.subtitle)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.formItems, confirmAddressForm.formItems)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.buttonsPanel, confirmAddressForm.buttonsPanel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        CharSequence title = this.title;
        int hashCode = (title == null ? 0 : title.hashCode()) * 31;
        CharSequence subtitle = this.subtitle;
        int hashCode2 = (hashCode + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
        // title and subtitle may be null and count as 0, but formItems and buttonsPanel are hashed
        // directly and must be non-null; if all four hash to 1 the result is ((1*31+1)*31+1)*31+1
        // = 30784.
        int hashCode3 = (this.formItems.hashCode() + hashCode2) * 31;
        return this.buttonsPanel.hashCode() + hashCode3;
    }

    @Override
    public final String toString() {
        CharSequence title = this.title;
        CharSequence subtitle = this.subtitle;
        List list = this.formItems;
        ButtonsPanel buttonsPanel2 = this.buttonsPanel;
        return "ConfirmAddressForm(title=" + title + ", subtitle=" + subtitle + ", formItems=" + list + ", buttonsPanel=" + buttonsPanel2 + ")";
    }
}
