/*
 * Describes one button as its label text and an optional GeoIntent, with hasIntent fixed at
 * construction from whether an intent was given. Equality, hashing and toString use only text and
 * intent.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

public final class ButtonSpec {
    public final boolean hasIntent;
    public final GeoIntent intent;
    public final String text;

    public ButtonSpec(String text, GeoIntent geoIntent) {
        this.text = text;
        this.intent = geoIntent;
        // hasIntent is derived once and left out of equals and hashCode; this stays consistent
        // because it depends only on intent.
        this.hasIntent = geoIntent != null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonSpec)) {
            return false;
        }
        ButtonSpec buttonSpec = (ButtonSpec) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, buttonSpec.text)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.intent, buttonSpec.intent)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // text is hashed without a null check, so a null label throws here; a null intent adds 0,
        // so text hash 5 with no intent gives 5*31 + 0 = 155.
        int hashCode = this.text.hashCode() * 31;
        GeoIntent geoIntent = this.intent;
        return hashCode + (geoIntent == null ? 0 : geoIntent.hashCode());
    }

    @Override
    public final String toString() {
        String text = this.text;
        GeoIntent geoIntent = this.intent;
        return "ButtonSpec(text=" + text + ", intent=" + geoIntent + ")";
    }
}
