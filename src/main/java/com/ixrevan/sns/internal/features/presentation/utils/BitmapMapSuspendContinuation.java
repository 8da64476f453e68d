/*
 * Holds the locals of a suspended loadBitmaps call on the view model, such as the bitmap maps, an
 * iterator, the current key and a flag, so the call can pick up where it stopped when resumed.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

// Suspension state for DocCaptureViewModel.loadBitmaps.
public final class BitmapMapSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Map bitmaps;
    public boolean flag;
    public Iterator iterator;
    public String key;
    public Object result;
    public int resultState;
    public final DocCaptureViewModel viewModel;
    public Map properties;
    public int label;
    public Map map;

    public BitmapMapSuspendContinuation(DocCaptureViewModel docCaptureViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of resultState and keeps its low bits, then re-enters loadBitmaps with
        // null, 0 and this object.
        this.resultState |= Integer.MIN_VALUE;
        return this.viewModel.loadBitmaps((List) null, 0, (kotlin.coroutines.jvm.internal.ContinuationImpl) this);
    }
}
