/*
 * Adapts a Kotlin callback to a LiveData Observer, passing each changed value straight to the
 * callback.
 */
package com.ixrevan.sns.internal.core.presentation.common;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackObserver<T> implements Observer<T>, FunctionAdapter {
    public final Function1<? super T, Unit> callback;

    public CallbackObserver(Function1<? super T, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality goes by the wrapped callback: any object that is both an Observer and a
        // FunctionAdapter with an equal delegate counts as equal. hashCode uses the same delegate,
        // so the two stay consistent.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(T value) {
        this.callback.invoke(value);
    }
}
