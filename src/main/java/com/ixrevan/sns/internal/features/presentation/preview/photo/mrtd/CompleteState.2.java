package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.jvm.internal.Intrinsics;

// The subtitle of this state is always null
public final class CompleteState extends MrtdState {

    public final CharSequence title;

    /**
     * Only title is stored. The subtitle slot is always null.
     */
    public CompleteState(CharSequence title) {
        this.title = title;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CompleteState)) {
            return false;
        }
        CompleteState completeState = (CompleteState) obj;
        if (!Intrinsics.areEqual(this.title, completeState.title)) {
            return false;
        }
        // Both sides are null, so this check always passes, and equality rests only on title.
        if (!Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        CharSequence title = this.title;
        // The null subtitle contributes 0. Example: a title hash of 5 gives 155, and a null title
        // gives 0.
        return (title == null ? 0 : title.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        CharSequence charSequence = this.title;
        return "Complete(title=" + charSequence + ", subtitle=" + null + ")";
    }
}
