/*
 * Content item wrapping one piece of formatted text, with equality and hashing delegated to that
 * text.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import android.text.Spanned;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Info implements ContentItem {

    @NotNull
    public final CharSequence info;

    /**
     * Takes a Spanned but keeps it as a plain CharSequence.
     */
    public Info(Spanned spanned) {
        this.info = spanned;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Info)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.info, ((Info) obj).info)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Delegates to the wrapped text, consistent with equals.
        return this.info.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "Info(info=" + this.info + ")";
    }
}
