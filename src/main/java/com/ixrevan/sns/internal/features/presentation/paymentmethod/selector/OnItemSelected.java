/*
 * View intent for choosing the bank card item. It has no fields, so any two instances are equal,
 * share the same constant hash and print the same text.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector;

import com.ixrevan.sns.core.presentation.base.ViewIntent;

public final class OnItemSelected implements ViewIntent {

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnItemSelected)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual("bankCard", "bankCard");
    }

    public final int hashCode() {
        return -1859618964;
    }

    public final String toString() {
        return "OnItemSelected(typeKey=" + "bankCard" + ")";
    }
}
