/*
 * Immutable snapshot of the payment-method selector screen: title, section header, continue button
 * text, whether continue is enabled, and the selectable items. Equality compares all five fields,
 * and items is compared element by element through the list's equals, so two states built from the
 * same data are equal.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import com.ixrevan.sns.core.presentation.base.BaseViewState;

import java.util.ArrayList;

public final class SelectorViewState extends BaseViewState {
    public final String title;
    public final String sectionHeader;
    public final String continueButtonText;
    public final boolean continueEnabled;
    /**
     * The list is stored as passed in, so changing it after construction changes this state's
     * equality and hash.
     */
    public final ArrayList<SelectableItem> items;

    public SelectorViewState(String str, String str2, String str3, boolean z, ArrayList<SelectableItem> arrayList) {
        this.title = str;
        this.sectionHeader = str2;
        this.continueButtonText = str3;
        this.continueEnabled = z;
        this.items = arrayList;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectorViewState)) {
            return false;
        }
        SelectorViewState selectorViewState = (SelectorViewState) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, selectorViewState.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.sectionHeader, selectorViewState.sectionHeader) && kotlin.jvm.internal.Intrinsics.areEqual(this.continueButtonText, selectorViewState.continueButtonText) && this.continueEnabled == selectorViewState.continueEnabled && kotlin.jvm.internal.Intrinsics.areEqual(this.items, selectorViewState.items);
    }

    public final int hashCode() {
        // Combines title, sectionHeader, continueButtonText, continueEnabled and items in that
        // order, multiplying the running hash by 31 before each addition, so every field affects
        // the result.
        return this.items.hashCode() + (Boolean.hashCode(this.continueEnabled) + (this.continueButtonText.hashCode() + ((this.sectionHeader.hashCode() + (this.title.hashCode() * 31)) * 31)) * 31) * 31;
    }

    public final String toString() {
        String str = this.title;
        String str2 = this.sectionHeader;
        String str3 = this.continueButtonText;
        boolean z = this.continueEnabled;
        ArrayList arrayList = this.items;
        // The text begins with "ViewState(" rather than the class name.
        return "ViewState(title=" + str + ", sectionHeader=" + str2 + ", continueButtonText=" + str3 + ", continueEnabled=" + z + ", items=" + arrayList + ")";
    }
}
