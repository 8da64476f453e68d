/*
 * Adapts a Kotlin Function1 to a LiveData Observer, passing each emitted value straight to the
 * callback; attachSheet uses it to receive new view lifecycle owners.
 */
package com.ixrevan.sns.internal.core.presentation.bottomsheet;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver<T> implements Observer<T>, FunctionAdapter {

    public final Function1<T, Unit> callback;

    public FunctionObserver(Function1<T, Unit> function1) {
        this.callback = function1;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashCode both follow the wrapped function, so two wrappers of the same
        // callback compare equal.
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(T t10) {
        this.callback.invoke(t10);
    }
}
