/*
 * Continuation object for GalleryPicker.resolveFile. It keeps the resumed value, a label and one
 * String slot, and calls resolveFile again when it is resumed.
 */
package com.ixrevan.sns.internal.core.presentation.common;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveFileContinuation extends ContinuationImpl {
    public String L$0;
    public Object result;
    public int label;
    public final GalleryPicker this$0;

    public ResolveFileContinuation(GalleryPicker galleryPicker, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = galleryPicker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering resolveFile with null arguments and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolveFile(null, null, null, this);
    }
}
