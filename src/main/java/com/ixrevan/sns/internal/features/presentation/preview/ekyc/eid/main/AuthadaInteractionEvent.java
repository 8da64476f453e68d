/*
 * Wraps an AuthadaInteraction so it can be sent to the view as a ViewEvent. Two events are equal
 * when their interactions are equal.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import com.ixrevan.sns.core.presentation.base.ViewEvent;
import com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.AuthadaInteraction;

public final class AuthadaInteractionEvent implements ViewEvent {

    /**
     * Compared with Intrinsics.areEqual in equals. hashCode calls interaction.hashCode() directly,
     * so it must not be null when the event is hashed.
     */
    public final AuthadaInteraction interaction;

    public AuthadaInteractionEvent(AuthadaInteraction authadaInteraction) {
        this.interaction = authadaInteraction;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AuthadaInteractionEvent)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.interaction, ((AuthadaInteractionEvent) other).interaction);
    }

    public int hashCode() {
        return this.interaction.hashCode();
    }

    public String toString() {
        return "AuthadaInteractionEvent(interaction=" + this.interaction + ")";
    }
}
