/*
 * Screen state with a title only. Its equals, hashCode and toString also cover a subtitle slot
 * that is fixed at null, so two instances are equal exactly when their titles are equal.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

public final class CompleteState extends MrtdState {

    public final CharSequence title;

    public CompleteState(CharSequence title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CompleteState)) {
            return false;
        }
        CompleteState completeState = (CompleteState) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, completeState.title)) {
            return false;
        }
        // The subtitle is always null
        Void subtitle = null;
        Void otherSubtitle = null;
        return kotlin.jvm.internal.Intrinsics.areEqual(subtitle, otherSubtitle);
    }

    @Override
    public final int hashCode() {
        CharSequence title = this.title;
        // The title hash is multiplied by 31 and the null subtitle adds 0. A title hashing to 3
        // gives 93, and a null title gives 0.
        return ((title == null ? 0 : title.hashCode()) * 31) + 0;
    }

    @Override
    public final String toString() {
        // The subtitle is printed as the literal null, for example "Complete(title=Done,
        // subtitle=null)".
        return "Complete(title=" + this.title + ", subtitle=" + ((Object) null) + ')';
    }
}
