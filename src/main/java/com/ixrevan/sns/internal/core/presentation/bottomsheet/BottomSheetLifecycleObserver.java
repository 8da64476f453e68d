/*
 * Relays the sheet fragment's view lifecycle to its controller: view creation calls
 * onSheetCreated, and view destruction calls onDestroyed, then clears every registered holder and
 * unregisters this observer.
 */
package com.ixrevan.sns.internal.core.presentation.bottomsheet;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixrevan.sns.internal.core.presentation.common.Clearable;

import java.util.ArrayList;

public final class BottomSheetLifecycleObserver implements DefaultLifecycleObserver {
    public final BottomSheetController sheet;

    public BottomSheetLifecycleObserver(BottomSheetController bottomSheetController) {
        this.sheet = bottomSheetController;
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        this.sheet.onSheetCreated();
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.sheet.onDestroyed();
        ArrayList clearables = this.sheet.clearables;
        // The size is read once and every entry is cleared in order; the list itself is left as it
        // is.
        int size = clearables.size();
        int index = 0;
        while (index < size) {
            Object clearable = clearables.get(index);
            index++;
            ((Clearable) clearable).clear();
        }
        owner.getLifecycle().removeObserver(this);
    }
}
