/*
 * Event that carries a view id and is compared and hashed by that id alone.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.core.presentation.base.ViewEvent;

public final class ImageSourcePickerEvent implements ViewEvent {
    public final int viewId;

    public ImageSourcePickerEvent(int i10) {
        this.viewId = i10;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImageSourcePickerEvent)) {
            return false;
        }
        return this.viewId == ((ImageSourcePickerEvent) other).viewId;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode(x) is x itself, so a viewId of 5 hashes to 5.
        return Integer.hashCode(this.viewId);
    }

    @Override
    public String toString() {
        return "ImageSourcePickerEvent(viewId=" + this.viewId + ')';
    }
}
