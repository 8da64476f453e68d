package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.jvm.internal.Intrinsics;

/**
 * The progress value is stored as given. No range is checked, so any int is accepted.
 */
public final class ReadingState extends MrtdState {

    public final CharSequence title;

    public final CharSequence subtitle;

    public final CharSequence actionCancel;

    public final int progress;

    public ReadingState(CharSequence title, CharSequence subtitle, CharSequence actionCancel, int progress) {
        this.title = title;
        this.subtitle = subtitle;
        this.actionCancel = actionCancel;
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReadingState)) {
            return false;
        }
        ReadingState readingState = (ReadingState) obj;
        if (!Intrinsics.areEqual(this.title, readingState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.subtitle, readingState.subtitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionCancel, readingState.actionCancel)) {
            return false;
        }
        // Progress is part of equality, so two states that differ only in progress are distinct.
        return this.progress == readingState.progress;
    }

    @Override
    public final int hashCode() {
        CharSequence title = this.title;
        int hashCode = (title == null ? 0 : title.hashCode()) * 31;
        CharSequence subtitle = this.subtitle;
        int hashCode2 = (hashCode + (subtitle == null ? 0 : subtitle.hashCode())) * 31;
        CharSequence actionCancel = this.actionCancel;
        int hashCode3 = (hashCode2 + (actionCancel != null ? actionCancel.hashCode() : 0)) * 31;
        // Progress is added last. Example: with all text fields null and progress 40, the hash is
        // 40. With title hash 1, it becomes 29,791 + 40 = 29,831.
        return Integer.hashCode(this.progress) + hashCode3;
    }

    @Override
    public final String toString() {
        CharSequence charSequence = this.title;
        CharSequence charSequence2 = this.subtitle;
        CharSequence charSequence3 = this.actionCancel;
        int progress = this.progress;
        return "Reading(title=" + charSequence + ", subtitle=" + charSequence2 + ", actionCancel=" + charSequence3 + ", progress=" + progress + ")";
    }
}
