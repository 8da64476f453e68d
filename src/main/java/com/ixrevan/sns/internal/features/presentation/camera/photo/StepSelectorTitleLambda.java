/*
 * Suspending function with no input besides its continuation that produces a step's selector
 * title. create makes a fresh instance with the same view model and ApplicantData, and invoke runs
 * that instance's invokeSuspend at once. invokeSuspend looks up a localized string through the
 * view model and turns a missing string into an empty one.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import com.ixrevan.sns.core.presentation.base.ApplicantData;
import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class StepSelectorTitleLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function1<Object, Object> {
    public final ApplicantData step;
    public final CameraViewModel viewModel;

    public StepSelectorTitleLambda(CameraViewModel cameraViewModel, ApplicantData applicantData, Continuation continuation) {
        super(1, continuation);
        this.viewModel = cameraViewModel;
        this.step = applicantData;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new StepSelectorTitleLambda(this.viewModel, this.step, continuation);
    }

    @Override
    public final Object invoke(Object continuation) {
        return ((StepSelectorTitleLambda) create((Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        CameraViewModel cameraViewModel = this.viewModel;
        LocalizedStrings localizedStrings = this.step.getLocalizedStrings();
        int version = CameraViewModel.VERSION;
        // The key is passed with its %s placeholder unchanged, and the lookup uses the
        // LocalizedStrings taken from the step.
        String localizedString = cameraViewModel.getLocalizedString(localizedStrings, "sns_step_%s_selector_title");
        // A null lookup yields the empty string, so callers never receive null.
        return localizedString == null ? "" : localizedString;
    }
}
