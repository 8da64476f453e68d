/*
 * An immutable request to obtain a location no older than freshness milliseconds, compared by
 * value so that equal requests can be collapsed later in the flow.
 */
package com.ixrevan.sns.internal.core.presentation.android.location;

public final class AcquireLocation implements LocationCommand {
    public final long freshness;

    public AcquireLocation(long freshness) {
        this.freshness = freshness;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Two requests with the same freshness, for example both 5000 ms, are equal, so a
        // distinctUntilChanged stage lets only the first one through.
        return (other instanceof AcquireLocation) && this.freshness == ((AcquireLocation) other).freshness;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.freshness);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("AcquireLocation(freshness=");
        builder.append(this.freshness).append("ms");
        builder.append(')');
        return builder.toString();
    }
}
