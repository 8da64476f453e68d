/*
 * Immutable pair of an analytics screen and a key-value payload, which OtpConfirmationLambda
 * stores as the view state's screen info. Equality and hashing use both fields.
 */
package com.ixrevan.sns.internal.features.presentation.esign;

import com.ixrevan.sns.internal.core.analytics.Screen;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsEvent {
    public final Screen screen;
    public final Map<String, Object> payload;

    public AnalyticsEvent(Screen screen, Map<String, Object> payload) {
        this.screen = screen;
        this.payload = payload;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnalyticsEvent)) {
            return false;
        }
        AnalyticsEvent analyticsEvent = (AnalyticsEvent) other;
        // Screens are compared by reference and payloads by content, so two events on the same
        // screen with equal maps are equal.
        return this.screen == analyticsEvent.screen && Intrinsics.areEqual(this.payload, analyticsEvent.payload);
    }

    @Override
    public final int hashCode() {
        // Computes screen hash times 31 plus payload hash. Both fields must be non-null, because
        // neither hashCode call is guarded.
        return (this.screen.hashCode() * 31) + this.payload.hashCode();
    }

    @Override
    public final String toString() {
        return "Analytics(screen=" + this.screen + ", payload=" + this.payload + ')';
    }
}
