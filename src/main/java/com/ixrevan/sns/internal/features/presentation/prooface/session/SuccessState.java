/*
 * Final successful state of a session, usable both as a SessionResult and as a LivenessState. It
 * wraps SessionParams, and equality and hashing depend only on those params.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

public final class SuccessState implements SessionResult, LivenessState {
    public final SessionParams params;

    public SuccessState(SessionParams sessionParams) {
        this.params = sessionParams;
    }

    @Override
    public final int hashCode() {
        // The hash is exactly the params' hash, matching equals, which compares only params.
        return this.params.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SuccessState)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.params, ((SuccessState) obj).params)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        // Prints as "Success(...)", not under the class name.
        return "Success(params=" + this.params + ")";
    }
}
