/*
 * Screen state for an ongoing read, holding a title, a subtitle, a cancel label and an integer
 * progress. It is compared, hashed and printed in that field order.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

public final class ReadingState extends MrtdState {

    public final CharSequence title;

    public final CharSequence subtitle;

    public final CharSequence actionCancel;

    public final int progress;

    /**
     * progress is stored with no range applied here; any int is accepted.
     */
    public ReadingState(CharSequence title, CharSequence subtitle, CharSequence actionCancel, int progress) {
        this.title = title;
        this.subtitle = subtitle;
        this.actionCancel = actionCancel;
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReadingState)) {
            return false;
        }
        ReadingState readingState = (ReadingState) other;
        // Text fields are compared null-tolerantly, and progress is compared with ==. Evaluation
        // stops at the first mismatch.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, readingState.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.subtitle, readingState.subtitle) && kotlin.jvm.internal.Intrinsics.areEqual(this.actionCancel, readingState.actionCancel) && this.progress == readingState.progress;
    }

    @Override
    public final int hashCode() {
        CharSequence title = this.title;
        int titleHash = (title == null ? 0 : title.hashCode()) * 31;
        CharSequence subtitle = this.subtitle;
        int subtitleHash = (titleHash + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        CharSequence actionCancel = this.actionCancel;
        // With hashes 1, 2 and 3 and progress 4: 31, then 1023, then (1023+3)*31 = 31806, then
        // 31806+4 = 31810.
        return Integer.hashCode(this.progress) + ((subtitleHash + (actionCancel != null ? actionCancel.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        CharSequence title = this.title;
        CharSequence subtitle = this.subtitle;
        CharSequence actionCancel = this.actionCancel;
        int progress = this.progress;
        // Progress is printed as a plain int, for example "progress=40".
        return "Reading(title=" + ((Object) title) + ", subtitle=" + ((Object) subtitle) + ", actionCancel=" + ((Object) actionCancel) + ", progress=" + progress + ')';
    }
}
