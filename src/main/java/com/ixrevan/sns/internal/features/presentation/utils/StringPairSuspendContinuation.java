/*
 * Keeps a type string and a value across a suspended initForCamera call on the view model and
 * re-enters that call on resumption.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

// Suspension state for DocCaptureViewModel.initForCamera.
public final class StringPairSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final DocCaptureViewModel viewModel;
    public String type;
    public int label;
    public Object value;

    public StringPairSuspendContinuation(DocCaptureViewModel docCaptureViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then calls initForCamera with two
        // nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.initForCamera((String) null, (String) null, (kotlin.coroutines.jvm.internal.ContinuationImpl) this);
    }
}
