/*
 * View action carrying a URL to open, compared and hashed by that URL alone.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import kotlin.jvm.internal.Intrinsics;

public final class OpenUrlAction extends ViewAction {
    public final String url;

    public OpenUrlAction(String str) {
        this.url = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof OpenUrlAction) && Intrinsics.areEqual((Object) this.url, (Object) ((OpenUrlAction) obj).url);
    }

    @Override
    public final int hashCode() {
        // url is hashed directly, so a null url throws here even though equals accepts null.
        return this.url.hashCode();
    }

    @Override
    public final String toString() {
        return "OpenUrl(url=" + this.url + ')';
    }
}
