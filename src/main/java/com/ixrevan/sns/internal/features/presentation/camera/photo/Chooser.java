/*
 * Content item holding a list of selectable entries and the selected entry, or null when none is
 * selected. Equality compares both the list and the selection, so the same list with a different
 * selection counts as a different value.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Chooser implements ContentItem {

    @NotNull
    public final List<SelectableItem> chooserItems;

    @Nullable
    public final SelectableItem selectedItem;

    public Chooser(@NotNull List<SelectableItem> list, @Nullable SelectableItem selectableItem) {
        this.chooserItems = list;
        this.selectedItem = selectableItem;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Chooser)) {
            return false;
        }
        Chooser chooser = (Chooser) obj;
        // List equality follows the List contract: the same elements in the same order.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.chooserItems, chooser.chooserItems)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.selectedItem, chooser.selectedItem)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The list hash times 31, plus the selection's hash or 0 when nothing is selected. For
        // example, an empty list with no selection gives 1*31 + 0 = 31.
        int hashCode = this.chooserItems.hashCode() * 31;
        SelectableItem selectableItem = this.selectedItem;
        return hashCode + (selectableItem == null ? 0 : selectableItem.hashCode());
    }

    @NotNull
    @Override
    public String toString() {
        return "Chooser(chooserItems=" + this.chooserItems + ", selectedItem=" + this.selectedItem + ")";
    }
}
