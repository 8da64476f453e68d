package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.jvm.internal.Intrinsics;

/**
 * Five nullable text fields. Two states are equal only when all five match.
 */
public final class IntroState extends MrtdState {

    public final CharSequence title;

    public final CharSequence bodyMarkdown;

    public final CharSequence actionMore;

    public final CharSequence actionStart;

    public final CharSequence actionSkip;

    public IntroState(CharSequence title, CharSequence bodyMarkdown, CharSequence actionMore, CharSequence actionStart, CharSequence actionSkip) {
        this.title = title;
        this.bodyMarkdown = bodyMarkdown;
        this.actionMore = actionMore;
        this.actionStart = actionStart;
        this.actionSkip = actionSkip;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IntroState)) {
            return false;
        }
        IntroState introState = (IntroState) obj;
        // Equality uses each field's own equals, so the same text held in different CharSequence
        // types need not compare equal.
        if (!Intrinsics.areEqual(this.title, introState.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bodyMarkdown, introState.bodyMarkdown)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionMore, introState.actionMore)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionStart, introState.actionStart)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.actionSkip, introState.actionSkip)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        CharSequence title = this.title;
        // This is the standard 31-multiplier chain over the five fields in declaration order, with
        // null counting as 0. With all fields null, the hash is 0.
        int hashCode = (title == null ? 0 : title.hashCode()) * 31;
        CharSequence bodyMarkdown = this.bodyMarkdown;
        int hashCode2 = (hashCode + (bodyMarkdown == null ? 0 : bodyMarkdown.hashCode())) * 31;
        CharSequence actionMore = this.actionMore;
        int hashCode3 = (hashCode2 + (actionMore == null ? 0 : actionMore.hashCode())) * 31;
        CharSequence actionStart = this.actionStart;
        int hashCode4 = (hashCode3 + (actionStart == null ? 0 : actionStart.hashCode())) * 31;
        CharSequence actionSkip = this.actionSkip;
        return hashCode4 + (actionSkip != null ? actionSkip.hashCode() : 0);
    }

    @Override
    public final String toString() {
        CharSequence charSequence = this.title;
        CharSequence charSequence2 = this.bodyMarkdown;
        CharSequence charSequence3 = this.actionMore;
        CharSequence charSequence4 = this.actionStart;
        CharSequence charSequence5 = this.actionSkip;
        // The text starts with "Intro" rather than the class name.
        return "Intro(title=" + charSequence + ", bodyMarkdown=" + charSequence2 + ", actionMore=" + charSequence3 + ", actionStart=" + charSequence4 + ", actionSkip=" + charSequence5 + ")";
    }
}
