package com.ixrevan.sns.internal.features.presentation.verification2.email;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.H_2;

/**
 * Collector step for host messages. It stores the received value in buttonError as an
 * InformationalMessage.
 */
public final class TextChangeAction extends v9.m_2 implements Function2 {
    public Object text;
    public final EmailViewModel viewModel;

    public TextChangeAction(EmailViewModel emailViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = emailViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        TextChangeAction textChangeAction = new TextChangeAction(this.viewModel, continuation);
        // The emitted value is kept on the fresh instance. invokeSuspend casts it to CharSequence,
        // so any other type throws ClassCastException.
        textChangeAction.text = obj;
        return textChangeAction;
    }

    @Override
    public final Object invoke(Object charSequence, Object continuation) {
        return ((TextChangeAction) create(charSequence, (Continuation) continuation)).invokeSuspend(H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.c_2.f();
        n9.s_2.b(obj);
        CharSequence text = (CharSequence) this.text;
        this.viewModel.buttonError.setValue(new InformationalMessage(text));
        return H_2.a;
    }
}
