/*
 * A GeoState holding a list of items. Equality, hashCode and toString depend only on that list, so
 * two instances with equal lists are interchangeable.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConfirmationRequired extends GeoState {

    public final List items;

    public ConfirmationRequired(List items) {
        this.items = items;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ConfirmationRequired)) {
            return false;
        }
        return Intrinsics.areEqual(this.items, ((ConfirmationRequired) other).items);
    }

    @Override
    public final int hashCode() {
        // Requires a non-null list, while equals compares through Intrinsics.areEqual, which
        // accepts two nulls.
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfirmationRequired(items=" + this.items + ")";
    }
}
