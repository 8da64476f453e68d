/*
 * View action carrying HTML content to display, equal to another only when both hold the same HTML
 * string.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import kotlin.jvm.internal.Intrinsics;

public final class ShowContentAction extends ViewAction {
    public final String html;

    public ShowContentAction(String str) {
        this.html = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ShowContentAction) && Intrinsics.areEqual((Object) this.html, (Object) ((ShowContentAction) obj).html);
    }

    @Override
    public final int hashCode() {
        // A null html throws here, although equals compares nulls without failing.
        return this.html.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowContent(html=" + this.html + ')';
    }
}
