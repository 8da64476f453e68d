package com.ixrevan.sentry.android;

/**
 * The step of a data-class hashCode for a boolean field: the running hash plus the field's hash,
 * times the multiplier.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combine(boolean value, int hash, int multiplier) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
