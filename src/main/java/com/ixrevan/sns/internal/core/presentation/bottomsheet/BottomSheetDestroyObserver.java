/*
 * Drops the controller's sheet reference when the sheet fragment itself is destroyed, then
 * unregisters, so a destroyed fragment is not kept and a later attach starts from null.
 */
package com.ixrevan.sns.internal.core.presentation.bottomsheet;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

public final class BottomSheetDestroyObserver implements DefaultLifecycleObserver {
    public final BottomSheetController sheet;

    public BottomSheetDestroyObserver(BottomSheetController bottomSheetController) {
        this.sheet = bottomSheetController;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        this.sheet.sheetFragment = null;
        owner.getLifecycle().removeObserver(this);
    }
}
