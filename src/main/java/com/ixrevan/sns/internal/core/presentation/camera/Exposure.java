/*
 * Immutable snapshot of an exposure setting: the current value and the lower and upper bounds it
 * ranges over, compared and hashed by value.
 */
package com.ixrevan.sns.internal.core.presentation.camera;

public final class Exposure {
    public final float current;
    public final float min;
    public final float max;

    /**
     * All three values default to 0.0f.
     */
    public Exposure() {
        this(0.0f, 0.0f, 0.0f);
    }

    public Exposure(float current, float min, float max) {
        this.current = current;
        this.min = min;
        this.max = max;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Exposure)) {
            return false;
        }
        Exposure exposure = (Exposure) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode, so equal objects always hash alike.
        if (Float.compare(this.current, exposure.current) != 0) {
            return false;
        }
        if (Float.compare(this.min, exposure.min) != 0) {
            return false;
        }
        return Float.compare(this.max, exposure.max) == 0;
    }

    @Override
    public final int hashCode() {
        // Folds the three hashes in field order with factor 31, which equals h(current)*961 +
        // h(min)*31 + h(max) and wraps on int overflow.
        return (((Float.hashCode(this.current) * 31) + Float.hashCode(this.min)) * 31) + Float.hashCode(this.max);
    }

    @Override
    public final String toString() {
        return "Exposure(current=" + this.current + ", min=" + this.min + ", max=" + this.max + ')';
    }
}
