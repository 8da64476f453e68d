package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Unlike the complete and error states, this state stores a real subtitle next to the title and
 * the cancel label.
 */
public final class ListeningState extends MrtdState {

    public final CharSequence title;

    public final CharSequence subtitle;

    public final CharSequence actionCancel;

    public ListeningState(CharSequence title, CharSequence subtitle, CharSequence actionCancel) {
        this.title = title;
        this.subtitle = subtitle;
        this.actionCancel = actionCancel;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListeningState)) {
            return false;
        }
        ListeningState listeningState = (ListeningState) obj;
        // All three fields must match, and null equals only null.
        if (!Intrinsics.areEqual(this.title, listeningState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, listeningState.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionCancel, listeningState.actionCancel)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        CharSequence title = this.title;
        // Example: with title hash 1 and the other fields null, the result is ((1 × 31 + 0) × 31)
        // + 0 = 961.
        int hashCode = (title == null ? 0 : title.hashCode()) * 31;
        CharSequence subtitle = this.subtitle;
        int hashCode2 = (hashCode + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        CharSequence actionCancel = this.actionCancel;
        return hashCode2 + (actionCancel != null ? actionCancel.hashCode() : 0);
    }

    @Override
    public final String toString() {
        CharSequence charSequence = this.title;
        CharSequence charSequence2 = this.subtitle;
        CharSequence charSequence3 = this.actionCancel;
        return "Listening(title=" + charSequence + ", subtitle=" + charSequence2 + ", actionCancel=" + charSequence3 + ")";
    }
}
