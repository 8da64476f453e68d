/*
 * Suspending handler for BaseViewState values that acts only on ConfirmAddressForm. It turns the
 * form's title, subtitle and items into a FormState and writes it to the view model's form event
 * flow. create copies the incoming state into L$0 on a fresh instance, and invoke runs that
 * instance at once, so the handler never suspends and always returns Unit.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import com.ixrevan.sns.core.presentation.base.BaseViewState;
import com.ixrevan.sns.internal.core.presentation.form.FormInput;
import com.ixrevan.sns.internal.core.presentation.form.FormState;
import com.ixrevan.sns.internal.core.presentation.form.FormErrors;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FormStateCollector extends SuspendLambda implements Function2<BaseViewState, Continuation<? super Unit>, Object> {
    public Object L$0;
    public final ProofOfAddressGeoViewModel this$0;

    public FormStateCollector(ProofOfAddressGeoViewModel proofOfAddressGeoViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = proofOfAddressGeoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        FormStateCollector formStateCollector = new FormStateCollector(this.this$0, continuation);
        formStateCollector.L$0 = obj;
        return formStateCollector;
    }

    @Override
    public final Object invoke(BaseViewState event, Continuation<? super Unit> continuation) {
        return ((FormStateCollector) create(event, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        MutableStateFlow mutableStateFlow;
        ResultKt.throwOnFailure(obj);
        BaseViewState event = (BaseViewState) this.L$0;
        // Any other state type leaves the form flow as it was.
        if (event instanceof ConfirmAddressForm) {
            mutableStateFlow = this.this$0.getFormEventFlow();
            ConfirmAddressForm confirmAddressForm = (ConfirmAddressForm) event;
            CharSequence title = confirmAddressForm.title;
            CharSequence subtitle = confirmAddressForm.subtitle;
            // setValue replaces the flow's previous form with one holding a single FormInput built
            // from the form items. A null title or subtitle stays null instead of being turned
            // into text, and FormErrors starts empty.
            mutableStateFlow.setValue(new FormState(0, CollectionsKt.listOf(new FormInput(0, title != null ? title.toString() : null, subtitle != null ? subtitle.toString() : null, confirmAddressForm.formItems)), null, new FormErrors()));
        }
        return Unit.INSTANCE;
    }
}
