/*
 * View state holding the current screen stack list, with value equality so two states with equal
 * lists compare equal.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import com.ixrevan.sns.core.presentation.base.BaseViewState;


import java.util.List;

public final class ViewState extends BaseViewState implements ScreenViewState {
    public final List screenStack;

    public ViewState(List screenStack) {
        this.screenStack = screenStack;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewState)) {
            return false;
        }
        // List equality is element-wise, so the result depends on each destination's own equals.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.screenStack, ((ViewState) obj).screenStack);
    }

    @Override
    public final int hashCode() {
        // screenStack must be non-null to hash.
        return this.screenStack.hashCode();
    }

    @Override
    public final String toString() {
        return "ViewState(screenStack=" + this.screenStack + ")";
    }
}
