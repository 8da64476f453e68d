/*
 * A ConfirmationState value holding a list of items. Two instances are equal when their lists are
 * equal, and hashCode and toString are built from the list alone.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AddressConfirmation implements ConfirmationState {

    public final List items;

    public AddressConfirmation(List items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AddressConfirmation)) {
            return false;
        }
        return Intrinsics.areEqual(this.items, ((AddressConfirmation) other).items);
    }

    @Override
    public final int hashCode() {
        // Needs items to be non-null; equals compares through Intrinsics.areEqual and accepts null
        // lists.
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "AddressConfirmation(items=" + this.items + ")";
    }
}
