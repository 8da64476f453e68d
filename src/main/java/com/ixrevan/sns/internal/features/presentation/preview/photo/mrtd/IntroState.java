/*
 * Introductory screen state built from five optional texts: a title, a markdown body and three
 * action labels. It is compared, hashed and printed field by field in declaration order.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

public final class IntroState extends MrtdState {

    public final CharSequence title;

    public final CharSequence bodyMarkdown;

    public final CharSequence actionMore;

    public final CharSequence actionStart;

    public final CharSequence actionSkip;

    /**
     * Any of the texts may be null.
     */
    public IntroState(CharSequence title, CharSequence bodyMarkdown, CharSequence actionMore, CharSequence actionStart, CharSequence actionSkip) {
        this.title = title;
        this.bodyMarkdown = bodyMarkdown;
        this.actionMore = actionMore;
        this.actionStart = actionStart;
        this.actionSkip = actionSkip;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IntroState)) {
            return false;
        }
        IntroState introState = (IntroState) other;
        // All five fields must match under null-tolerant equality. Evaluation stops at the first
        // field that differs, starting with title.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.title, introState.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.bodyMarkdown, introState.bodyMarkdown) && kotlin.jvm.internal.Intrinsics.areEqual(this.actionMore, introState.actionMore) && kotlin.jvm.internal.Intrinsics.areEqual(this.actionStart, introState.actionStart) && kotlin.jvm.internal.Intrinsics.areEqual(this.actionSkip, introState.actionSkip);
    }

    @Override
    public final int hashCode() {
        CharSequence title = this.title;
        // Standard 31-polynomial over the five fields, with null counted as 0. A title hash of 1
        // with every other field null gives 31, 961, 29791, 923521 and then 923521 returned.
        int titleHash = (title == null ? 0 : title.hashCode()) * 31;
        CharSequence bodyMarkdown = this.bodyMarkdown;
        int bodyHash = (titleHash + (bodyMarkdown == null ? 0 : bodyMarkdown.hashCode())) * 31;
        CharSequence actionMore = this.actionMore;
        int moreHash = (bodyHash + (actionMore == null ? 0 : actionMore.hashCode())) * 31;
        CharSequence actionStart = this.actionStart;
        int startHash = (moreHash + (actionStart == null ? 0 : actionStart.hashCode())) * 31;
        CharSequence actionSkip = this.actionSkip;
        // Unlike the other fields, actionSkip is added without a further multiply. With only
        // actionSkip set, say hash 5, the total is 5.
        return startHash + (actionSkip != null ? actionSkip.hashCode() : 0);
    }

    @Override
    public final String toString() {
        CharSequence title = this.title;
        CharSequence bodyMarkdown = this.bodyMarkdown;
        CharSequence actionMore = this.actionMore;
        CharSequence actionStart = this.actionStart;
        CharSequence actionSkip = this.actionSkip;
        // Fields are printed in constructor order under the "Intro" label, and nulls appear as
        // null.
        return "Intro(title=" + ((Object) title) + ", bodyMarkdown=" + ((Object) bodyMarkdown) + ", actionMore=" + ((Object) actionMore) + ", actionStart=" + ((Object) actionStart) + ", actionSkip=" + ((Object) actionSkip) + ')';
    }
}
