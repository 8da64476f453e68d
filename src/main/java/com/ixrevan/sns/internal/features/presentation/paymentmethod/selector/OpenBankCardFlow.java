/*
 * View event asking the screen to open the bank card flow with a given PhotosAmount;
 * FireOpenEventReference creates it.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import com.ixrevan.sns.core.presentation.base.ViewEvent;
import com.ixrevan.sns.internal.features.data.model.common.PhotosAmount;

public final class OpenBankCardFlow implements ViewEvent {
    public final PhotosAmount photosAmount;

    public OpenBankCardFlow(PhotosAmount photosAmount2) {
        this.photosAmount = photosAmount2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OpenBankCardFlow)) {
            return false;
        }
        // Compares photosAmount by reference, so two events are equal only when they hold the same
        // PhotosAmount instance.
        return this.photosAmount == ((OpenBankCardFlow) obj).photosAmount;
    }

    public final int hashCode() {
        return this.photosAmount.hashCode();
    }

    public final String toString() {
        return "OpenBankCardFlow(photosAmount=" + this.photosAmount + ")";
    }
}
