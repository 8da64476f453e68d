package com.ixrevan.sns.internal.features.presentation.camera.photo;

import com.ixrevan.sns.internal.features.domain.CountryDocumentsResult;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Sets loading back to false after a CountryDocumentsResult arrives, whatever the result holds.
 */
public final class ResetLoadingLambda extends v9.m_2 implements Function2 {
    public final CameraViewModel viewModel;

    public ResetLoadingLambda(CameraViewModel cameraViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = cameraViewModel;
    }

    /**
     * The result argument is discarded; only the view model is carried into the copy.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetLoadingLambda(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object result, Object continuation) {
        return ((ResetLoadingLambda) create((CountryDocumentsResult) result, (Continuation) continuation)).invokeSuspend(n9.H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.c_2.f();
        n9.s_2.b(obj);
        this.viewModel.loading.setValue(v9.b_2.a(false));
        return n9.H_2.a;
    }
}
