/*
 * Restriction state meaning the flow is blocked, carrying the DocumentInfo that describes the
 * restriction; two instances are equal when their restrictions are equal.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions;

import com.ixrevan.sns.internal.features.data.model.common.remote.response.DocumentInfo;

public final class BlockedState implements RestrictionState {
    public final DocumentInfo restriction;

    public BlockedState(DocumentInfo documentInfo) {
        this.restriction = documentInfo;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BlockedState)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.restriction, ((BlockedState) other).restriction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Expects a non-null restriction, although equals tolerates null through areEqual.
        return this.restriction.hashCode();
    }

    @Override
    public final String toString() {
        return "Blocked(restriction=" + this.restriction + ')';
    }
}
