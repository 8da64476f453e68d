/*
 * ScreenAction that asks for an Instructions destination to be shown, with value equality
 * delegated to that destination.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import com.ixrevan.sns.internal.core.presentation.screen.navigation.Instructions;

import kotlin.jvm.internal.Intrinsics;

public final class Show implements ScreenAction {
    public final Instructions screen;

    public Show(Instructions instructions) {
        this.screen = instructions;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Show)) {
            return false;
        }
        return Intrinsics.areEqual(this.screen, ((Show) obj).screen);
    }

    @Override
    public final int hashCode() {
        // screen must be non-null to hash; equal Instructions give equal Show hashes since equals
        // and hashCode both use only screen.
        return this.screen.hashCode();
    }

    @Override
    public final String toString() {
        return "Show(screen=" + this.screen + ")";
    }
}
