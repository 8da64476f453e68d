/*
 * List item with an optional text. Two dividers are equal when their texts are equal, and that
 * includes both being null.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Divider implements ListItem {

    @Nullable
    public final CharSequence text;

    /**
     * Takes a String but stores it as a CharSequence; a null argument gives a divider with no
     * text.
     */
    public Divider(String str) {
        this.text = str;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Divider)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, ((Divider) obj).text)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CharSequence charSequence = this.text;
        // A null text hashes as 0, in line with equals, which treats two null texts as equal.
        if (charSequence == null) {
            return 0;
        }
        return charSequence.hashCode();
    }

    @NotNull
    @Override
    public String toString() {
        return "Divider(text=" + this.text + ")";
    }
}
