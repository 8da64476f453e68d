/*
 * Suspend lambda run for each value of the controller's input flow, including null. It resets the
 * view model's message to null, so any shown message goes away as soon as the phone input changes.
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

public final class ClearMessageContinuation extends SuspendLambda implements Function2<PhoneInput, Continuation<? super Unit>, Object> {
    public final PhoneVerificationViewModel viewModel;

    public ClearMessageContinuation(PhoneVerificationViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public final Continuation<Unit> create(@Nullable Object value, @NonNull Continuation<?> completion) {
        // The emitted value is not stored, because the body never reads the input.
        return (Continuation) new ClearMessageContinuation(this.viewModel, completion);
    }

    @Nullable
    @Override
    public final Object invoke(@Nullable PhoneInput phoneInput, @Nullable Continuation<? super Unit> continuation) {
        // Each call runs a fresh instance directly, so no state carries from one emission to the
        // next.
        return new ClearMessageContinuation(this.viewModel, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Nullable
    @Override
    public final Object invokeSuspend(@NonNull Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        this.viewModel.message.setValue(null);
        return Unit.INSTANCE;
    }
}
