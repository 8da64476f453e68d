/*
 * Read-only property delegate that lazily creates a ViewBinding from the view supplied by
 * viewProvider and caches it until clear is called.
 */
package com.ixrevan.sns.internal.core.presentation.common;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ViewBindingDelegate implements ReadOnlyProperty<ScreenLifecycleNode, ViewBinding>, Clearable {
    public ViewBinding localViewBinding;
    public final Function1<? super View, ? extends ViewBinding> factory;
    public final Function0<View> viewProvider;

    public ViewBindingDelegate(Function1<? super View, ? extends ViewBinding> factory, Function0<View> viewProvider) {
        this.factory = factory;
        this.viewProvider = viewProvider;
    }

    @Override
    public final void clear() {
        // After clear, the next read builds a fresh binding from whatever view the provider
        // returns then, so a binding to an old view is not reused.
        this.localViewBinding = null;
    }

    @Override
    public final ViewBinding getValue(ScreenLifecycleNode screenLifecycleNode, KProperty<?> kProperty) {
        ViewBinding binding;
        ViewBinding cached = this.localViewBinding;
        if (cached != null) {
            return cached;
        }
        // The provider is asked again on every read until a binding is cached, so a missing root
        // only yields null for that read.
        View root = this.viewProvider.invoke();
        ViewBinding result = null;
        // The binding is cached only once the view exists and the factory produced one.
        if (!(root == null || (binding = this.factory.invoke(root)) == null)) {
            this.localViewBinding = binding;
            result = binding;
        }
        return result;
    }
}
