/*
 * Suspending two-argument function that sets the view model's loading value to false. invoke casts
 * its first argument to CountryDocumentsResult, builds a fresh instance through create, which
 * ignores that argument, and runs invokeSuspend at once, so the call finishes without suspending
 * and returns Unit.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import com.ixrevan.sns.internal.features.domain.CountryDocumentsResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ResetLoadingLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final CameraViewModel viewModel;

    public ResetLoadingLambda(CameraViewModel cameraViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cameraViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetLoadingLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        // A non-null argument of any other type throws ClassCastException here, even though the
        // value is not used afterwards.
        return ((ResetLoadingLambda) create((CountryDocumentsResult) result, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        this.viewModel.getLoading().setValue(kotlin.coroutines.jvm.internal.Boxing.boxBoolean(false));
        return kotlin.Unit.INSTANCE;
    }
}
