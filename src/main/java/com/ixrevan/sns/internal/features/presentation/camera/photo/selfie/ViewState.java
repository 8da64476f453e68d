/*
 * View state whose fields are constant, so every instance equals every other.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie;

import com.ixrevan.sns.core.presentation.base.BaseViewState;

// Fixed state: the camera is shown and no capture progress is displayed.
public final class ViewState extends BaseViewState {
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewState)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computed as the hash of showCamera (true, 1231) times 31 plus the hash of
        // showTakePictureProgress (false, 1237), that is 38161 + 1237 = 39398 for every instance.
        return Boolean.hashCode(false) + (Boolean.hashCode(true) * 31);
    }

    @Override
    public final String toString() {
        return "ViewState(showCamera=" + true + ", showTakePictureProgress=" + false + ")";
    }
}
