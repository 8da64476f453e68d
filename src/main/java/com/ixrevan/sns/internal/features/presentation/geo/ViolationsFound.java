/*
 * A GeoState carrying an ArrayList of violations. equals, hashCode and toString all follow that
 * list, and ArrayList equality depends on order, so two instances match only when their lists hold
 * equal elements in the same sequence.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class ViolationsFound extends GeoState {

    public final ArrayList violations;

    public ViolationsFound(ArrayList violations) {
        this.violations = violations;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ViolationsFound)) {
            return false;
        }
        return Intrinsics.areEqual(this.violations, ((ViolationsFound) other).violations);
    }

    @Override
    public final int hashCode() {
        // A null list throws here, while equals would still accept it.
        return this.violations.hashCode();
    }

    @Override
    public final String toString() {
        return "ViolationsFound(violations=" + this.violations + ")";
    }
}
