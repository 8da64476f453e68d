/*
 * Stateless view event with one shared instance. All instances count as equal because equality is
 * by type alone.
 */
package com.ixrevan.sns.internal.features.presentation.preview.ekyc.eid.main;

import com.ixrevan.sns.core.presentation.base.ViewEvent;

public final class ChangePinEvent implements ViewEvent {
    public static final ChangePinEvent INSTANCE = new ChangePinEvent();

    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ChangePinEvent);
    }

    public int hashCode() {
        return -1720156895;
    }

    public String toString() {
        return "ChangePinEvent";
    }
}
