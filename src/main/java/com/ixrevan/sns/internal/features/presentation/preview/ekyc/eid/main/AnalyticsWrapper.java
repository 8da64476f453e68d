/*
 * Bundles an analytics screen with an event payload map so view states can carry both as one
 * value. Equality, hashing and the text form are all built from these two fields.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import com.ixrevan.sns.internal.core.analytics.Screen;

import java.util.Map;

public final class AnalyticsWrapper {

    /**
     * Compared by identity in equals, so two wrappers match only when they refer to the same
     * Screen object.
     */
    public final Screen screen;

    /**
     * Compared by value through Intrinsics.areEqual, which also accepts null. hashCode, however,
     * calls payload.hashCode() and needs a non-null map.
     */
    public final Map payload;

    public AnalyticsWrapper(Screen screen, Map payload) {
        this.screen = screen;
        this.payload = payload;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnalyticsWrapper)) {
            return false;
        }
        AnalyticsWrapper analyticsWrapper = (AnalyticsWrapper) other;
        if (this.screen != analyticsWrapper.screen) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.payload, analyticsWrapper.payload);
    }

    public int hashCode() {
        // Needs both fields to be non-null. The formula is 31 times the screen hash plus the
        // payload hash.
        return (this.screen.hashCode() * 31) + this.payload.hashCode();
    }

    public String toString() {
        return "AnalyticsWrapper(screen=" + this.screen + ", payload=" + this.payload + ")";
    }
}
