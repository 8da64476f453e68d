/*
 * Screen state holding a title, a subtitle and a cancel label. Equality, hashing and printing use
 * those three fields in that order.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

public final class ListeningState extends MrtdState {

    public final CharSequence title;

    public final CharSequence subtitle;

    public final CharSequence actionCancel;

    /**
     * No argument is checked. Any field may be null, and the other members handle that.
     */
    public ListeningState(CharSequence title, CharSequence subtitle, CharSequence actionCancel) {
        this.title = title;
        this.subtitle = subtitle;
        this.actionCancel = actionCancel;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ListeningState)) {
            return false;
        }
        ListeningState listeningState = (ListeningState) other;
        // Null-tolerant comparison of title, then subtitle, then actionCancel, stopping at the
        // first mismatch.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, listeningState.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.subtitle, listeningState.subtitle) && kotlin.jvm.internal.Intrinsics.areEqual(this.actionCancel, listeningState.actionCancel);
    }

    @Override
    public final int hashCode() {
        CharSequence title = this.title;
        // With hashes 1, 2 and 3 for title, subtitle and actionCancel: 1*31 = 31, (31+2)*31 =
        // 1023, then 1023+3 = 1026.
        int titleHash = (title == null ? 0 : title.hashCode()) * 31;
        CharSequence subtitle = this.subtitle;
        int subtitleHash = (titleHash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        CharSequence actionCancel = this.actionCancel;
        return subtitleHash + (actionCancel != null ? actionCancel.hashCode() : 0);
    }

    @Override
    public final String toString() {
        CharSequence title = this.title;
        CharSequence subtitle = this.subtitle;
        CharSequence actionCancel = this.actionCancel;
        // Prints under the label "Listening", and null fields show as null.
        return "Listening(title=" + ((Object) title) + ", subtitle=" + ((Object) subtitle) + ", actionCancel=" + ((Object) actionCancel) + ')';
    }
}
