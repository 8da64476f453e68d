package com.ixrevan.sentry;

/**
 * The step of a data-class hashCode for an object field (null hashes to 0): the running hash plus
 * the field's hash, times the multiplier.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int hashCombine(Object value, int hash, int multiplier) {
        return (hash + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
