/*
 * Forwards an owner's create, start, resume, stop and destroy events to the matching
 * ScreenLifecycleNode methods; pause is not forwarded.
 */
package com.ixrevan.sns.internal.core.presentation.common;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class ScreenLifecycleObserver implements DefaultLifecycleObserver {
    public final ScreenLifecycleNode screen;

    public ScreenLifecycleObserver(ScreenLifecycleNode screen) {
        this.screen = screen;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        this.screen.create();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.screen.destroy();
        // Unregisters after the node's destroy runs, so this observer gets no further events from
        // this owner.
        owner.getLifecycle().removeObserver(this);
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        this.screen.resume();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        this.screen.start();
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        this.screen.stop();
    }
}
