/*
 * Suspend lambda run for each non-null text from the host's attempt flow. It replaces the view
 * model's message with an InformationalMessage holding that text. A fresh instance handles each
 * element and carries the element in its text field.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SetMessageContinuation extends SuspendLambda implements Function2<CharSequence, Continuation<? super Unit>, Object> {
    /**
     * The emitted element, set by create or invoke before invokeSuspend reads it.
     */
    public Object text;
    public final PhoneVerificationViewModel viewModel;

    public SetMessageContinuation(PhoneVerificationViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public final Continuation<Unit> create(@Nullable Object value, @NonNull Continuation<?> completion) {
        SetMessageContinuation continuation = new SetMessageContinuation(this.viewModel, completion);
        // Storing the value here is what lets invokeSuspend see the element; without it the
        // message would wrap null.
        continuation.text = value;
        return (Continuation)continuation;
    }

    @Nullable
    @Override
    public final Object invoke(@Nullable CharSequence charSequence, @Nullable Continuation<? super Unit> continuation) {
        SetMessageContinuation setMessage = new SetMessageContinuation(this.viewModel, continuation);
        setMessage.text = charSequence;
        return setMessage.invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // The cast relies on create or invoke having stored a CharSequence.
        CharSequence text = (CharSequence)this.text;
        this.viewModel.message.setValue(new InformationalMessage(text));
        return Unit.INSTANCE;
    }
}
