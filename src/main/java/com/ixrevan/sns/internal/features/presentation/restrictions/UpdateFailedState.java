/*
 * Restriction state reporting that an update failed, holding the error. Since Throwable does not
 * override equals, two states are equal only when they hold the same exception object.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions;

public final class UpdateFailedState implements RestrictionState {
    public final Throwable throwable;

    public UpdateFailedState(Throwable th) {
        this.throwable = th;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UpdateFailedState)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.throwable, ((UpdateFailedState) other).throwable)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Expects a non-null throwable.
        return this.throwable.hashCode();
    }

    @Override
    public final String toString() {
        return "UpdateFailed(throwable=" + this.throwable + ')';
    }
}
