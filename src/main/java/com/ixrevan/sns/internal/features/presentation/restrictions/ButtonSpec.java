/*
 * Describes a button by its label text and the RestrictionAction it triggers, with value equality
 * over both fields.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions;

public final class ButtonSpec {
    public final String text;

    public final RestrictionAction action;

    public ButtonSpec(String str, RestrictionAction buttonAction) {
        this.text = str;
        this.action = buttonAction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonSpec)) {
            return false;
        }
        ButtonSpec buttonSpec = (ButtonSpec) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, buttonSpec.text)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.action, buttonSpec.action)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as 31 * text hash + action hash, so both fields must be non-null here even
        // though equals accepts nulls.
        return this.action.hashCode() + (this.text.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ButtonSpec(text=" + this.text + ", action=" + this.action + ')';
    }
}
