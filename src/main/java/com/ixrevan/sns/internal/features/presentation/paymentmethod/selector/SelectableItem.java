/*
 * One row of the selector list: a display title and whether the row is selected. The type key is
 * fixed, so equality and hashing depend only on title and isSelected.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

public final class SelectableItem {
    public final String title;
    public final boolean isSelected;

    public SelectableItem(String str, boolean z) {
        this.title = str;
        this.isSelected = z;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectableItem)) {
            return false;
        }
        SelectableItem selectableItem = (SelectableItem) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual("bankCard", "bankCard") && kotlin.jvm.internal.Intrinsics.areEqual(this.title, selectableItem.title) && this.isSelected == selectableItem.isSelected;
    }

    public final int hashCode() {
        // Multiplies the title hash, offset by a fixed constant, by 31 and adds the hash of
        // isSelected, so equal items always hash equally.
        return Boolean.hashCode(this.isSelected) + ((this.title.hashCode() - 1813613036) * 31);
    }

    public final String toString() {
        return "SelectableItem(typeKey=" + "bankCard" + ", title=" + this.title + ", isSelected=" + this.isSelected + ")";
    }
}
