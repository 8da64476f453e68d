/*
 * Camera action carrying a non-null SelectableItem. Equality and hashing go by that item alone.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OnItemSelected extends CameraAction {

    @NotNull
    public final SelectableItem item;

    public OnItemSelected(@NotNull SelectableItem selectableItem) {
        this.item = selectableItem;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnItemSelected)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.item, ((OnItemSelected) obj).item)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Delegates to the item, so actions for equal items hash alike.
        return this.item.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "OnItemSelected(item=" + this.item + ")";
    }
}
