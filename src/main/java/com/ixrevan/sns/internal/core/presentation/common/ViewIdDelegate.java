/*
 * Read-only property delegate that finds a view by id under the root from viewProvider and caches
 * the first non-null match until clear is called.
 */
package com.ixrevan.sns.internal.core.presentation.common;

import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class ViewIdDelegate implements ReadOnlyProperty<ScreenLifecycleNode, View>, Clearable {
    public View cachedView;
    public final int viewId;
    public final Function0<View> viewProvider;

    public ViewIdDelegate(int viewId, Function0<View> viewProvider) {
        this.viewId = viewId;
        this.viewProvider = viewProvider;
    }

    @Override
    public final void clear() {
        this.cachedView = null;
    }

    @Override
    public final View getValue(ScreenLifecycleNode screenLifecycleNode, KProperty<?> kProperty) {
        View cached = this.cachedView;
        if (cached != null) {
            return cached;
        }
        View root = this.viewProvider.invoke();
        if (root != null) {
            // Searches the root and its descendants; a miss returns null without caching, so a
            // later read searches again.
            View found = root.findViewById(this.viewId);
            if (found != null) {
                this.cachedView = found;
                return found;
            }
        }
        return null;
    }
}
