/*
 * Maps the view lifecycle's create and destroy events onto the node's createView and destroyView,
 * and unregisters on destroy so that owner no longer calls it.
 */
package com.ixrevan.sns.internal.core.presentation.common;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ViewLifecycleObserver implements DefaultLifecycleObserver {
    public final ScreenLifecycleNode screen;

    public ViewLifecycleObserver(ScreenLifecycleNode screen) {
        this.screen = screen;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        this.screen.createView();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.screen.destroyView();
        owner.getLifecycle().removeObserver(this);
    }
}
