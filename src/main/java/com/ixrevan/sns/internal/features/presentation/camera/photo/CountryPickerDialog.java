/*
 * Value wrapping a list of items, with equality, hashing and text form all delegated to that list.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CountryPickerDialog {

    /**
     * Raw List type, so no element type is checked.
     */
    public final List items;

    public CountryPickerDialog(List list) {
        this.items = list;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountryPickerDialog)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.items, ((CountryPickerDialog) obj).items)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Equal lists, compared element by element in order, give equal hashes. For example, two
        // empty lists both hash to 1.
        return this.items.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "CountryPickerDialog(items=" + this.items + ")";
    }
}
