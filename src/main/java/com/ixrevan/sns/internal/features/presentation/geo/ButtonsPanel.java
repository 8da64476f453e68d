/*
 * Pairs a primary and a secondary ButtonSpec, either of which may be null, and gives the pair
 * value equality field by field.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

public final class ButtonsPanel {
    public final ButtonSpec primaryButton;
    public final ButtonSpec secondaryButton;

    public ButtonsPanel(ButtonSpec buttonSpec, ButtonSpec buttonSpec2) {
        this.primaryButton = buttonSpec;
        this.secondaryButton = buttonSpec2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonsPanel)) {
            return false;
        }
        // Equality is order-sensitive: primary is compared with primary and secondary with
        // secondary, so a panel with the buttons swapped is unequal.
        ButtonsPanel buttonsPanel = (ButtonsPanel) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.primaryButton, buttonsPanel.primaryButton)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.secondaryButton, buttonsPanel.secondaryButton)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ButtonSpec buttonSpec = this.primaryButton;
        int secondaryHash = 0;
        // Each absent button contributes 0. With only a primary of hash 7 the result is 7*31 + 0 =
        // 217, while only a secondary of hash 7 gives 0*31 + 7 = 7, so position changes the hash.
        int hashCode = (buttonSpec == null ? 0 : buttonSpec.hashCode()) * 31;
        ButtonSpec buttonSpec2 = this.secondaryButton;
        if (buttonSpec2 != null) {
            secondaryHash = buttonSpec2.hashCode();
        }
        return hashCode + secondaryHash;
    }

    @Override
    public final String toString() {
        ButtonSpec buttonSpec = this.primaryButton;
        ButtonSpec buttonSpec2 = this.secondaryButton;
        return "ButtonsPanel(primaryButton=" + buttonSpec + ", secondaryButton=" + buttonSpec2 + ")";
    }
}
