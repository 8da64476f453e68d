/*
 * List entry holding a single text. equals accepts a null text through areEqual, but hashCode
 * calls text.hashCode() directly and throws NullPointerException when text is null.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

public final class SubTitle implements ListItem {
    public final CharSequence text;

    public SubTitle(CharSequence text) {
        this.text = text;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubTitle)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.text, ((SubTitle) obj).text);
    }

    @Override
    public final int hashCode() {
        return this.text.hashCode();
    }

    @Override
    public final String toString() {
        // String concatenation prints a null text as null.
        return "SubTitle(text=" + ((Object) this.text) + ")";
    }
}
