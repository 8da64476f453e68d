/*
 * Intent with no fields that asks the base view model to set the warning state to null.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.core.presentation.base.ViewIntent;

public final class DismissBottomSheet implements ViewIntent {

    @Override
    public boolean equals(Object other) {
        // Any two instances are equal and all hash to 0, so the intent behaves as a value with no
        // payload.
        if (this == other) {
            return true;
        }
        if (!(other instanceof DismissBottomSheet)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual((Object) null, (Object) null)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "DismissBottomSheet(childIntent=" + null + ')';
    }
}
