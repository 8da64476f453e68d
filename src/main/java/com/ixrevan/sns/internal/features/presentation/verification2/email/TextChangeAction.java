/*
 * Runs for each non-null value coming out of DelegatingFlow and sets it as an InformationalMessage
 * on buttonError. This replaces any message already there, including a blocking one.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.email;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;


public final class TextChangeAction extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object text;
    public final EmailViewModel viewModel;

    public TextChangeAction(EmailViewModel emailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = emailViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TextChangeAction textChangeAction = new TextChangeAction(this.viewModel, continuation);
        // The emitted value is stored on the fresh instance because invokeSuspend reads it from
        // the field, not from its argument.
        textChangeAction.text = obj;
        return textChangeAction;
    }

    @Override
    public final Object invoke(Object charSequence, Object continuation) {
        // Unit is passed as the resume value, so throwOnFailure below never sees a failure on this
        // path.
        return ((TextChangeAction) create(charSequence, (Continuation) continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // The value must be a CharSequence or this cast throws. Nulls were removed earlier by
        // filterNotNull.
        CharSequence text = (CharSequence) this.text;
        this.viewModel.buttonError.setValue(new InformationalMessage(text));
        return kotlin.Unit.INSTANCE;
    }
}
