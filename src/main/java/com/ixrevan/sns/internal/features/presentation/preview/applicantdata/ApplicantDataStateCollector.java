/*
 * Turns each ViewState it receives into a FormState and puts it into the view model's formState
 * flow. invoke and create both build a fresh collector tied to the same view model that holds the
 * state, and invoke then runs the body at once. The body wraps the subtitle and form items in a
 * single FormInput, adds an empty FormErrors and sets the flow. It returns Unit on every path.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import com.ixrevan.sns.internal.core.presentation.form.FormErrors;
import com.ixrevan.sns.internal.core.presentation.form.FormInput;
import com.ixrevan.sns.internal.core.presentation.form.FormState;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;


public final class ApplicantDataStateCollector extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object viewState;
    public final ApplicantDataViewModel viewModel;

    @Override
    public final Object invoke(Object o, Object o1) {
        ViewState state = (ViewState) o;
        Continuation continuation = (Continuation) o1;
        // A fresh instance keeps each state it receives in its own field.
        ApplicantDataStateCollector collector = new ApplicantDataStateCollector(viewModel, continuation);
        collector.viewState = state;
        return collector.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // invoke passes Unit, so this throws only for a failure handed in by some other caller.
        kotlin.ResultKt.throwOnFailure(result);
        ViewState state = (ViewState) this.viewState;
        kotlinx.coroutines.flow.MutableStateFlow formState = viewModel.formState;
        CharSequence title;
        CharSequence subtitle;
        // The screen shows the title above the form, so the form is given none. The subtitle
        // becomes a plain String, which drops any span styling. A null stays null.
        List inputs = kotlin.collections.CollectionsKt.listOf(new FormInput(0,
                null,
                (subtitle = state.subtitle) != null ? subtitle.toString() : null, state.formItems));
        FormErrors errors = new FormErrors();
        // Each new state replaces the whole FormState, including a new empty FormErrors, so the
        // errors of the previous value do not carry over.
        formState.setValue(new FormState(0, inputs, null, errors));
        return kotlin.Unit.INSTANCE;
    }

    public ApplicantDataStateCollector(ApplicantDataViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ApplicantDataStateCollector collector = new ApplicantDataStateCollector(viewModel, continuation);
        collector.viewState = value;
        return collector;
    }
}
