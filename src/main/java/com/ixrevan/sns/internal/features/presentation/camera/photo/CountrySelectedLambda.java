/*
 * Suspend block that reports a country to the SDK-wide event handler as a CountrySelected event.
 * Its body has no suspension point, so it finishes in one step and returns Unit. Each create call
 * makes a fresh instance for the same country.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import com.ixrevan.sns.core.data.listener.SNSEvent;
import com.ixrevan.sns.core.data.listener.SNSEventHandler;
import com.ixrevan.sns.internal.core.common.SdkHolder;
import com.ixrevan.sns.internal.features.presentation.country.CountryItem;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class CountrySelectedLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final CountryItem country;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CountrySelectedLambda) create(obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume value is rethrown here, before any event is sent.
        kotlin.ResultKt.throwOnFailure(obj);
        SNSEventHandler eventHandler = SdkHolder.INSTANCE.getEventHandler();
        // With no handler registered, nothing is reported and the block still returns Unit.
        if (eventHandler != null) {
            // The event carries the country's code, and the second argument is false for every
            // event sent from here.
            eventHandler.onEvent(new SNSEvent.CountrySelected(this.country.code, false));
        }
        return kotlin.Unit.INSTANCE;
    }

    public CountrySelectedLambda(CountryItem countryItem, Continuation continuation) {
        super(2, continuation);
        this.country = countryItem;
    }

    @NotNull
    @Override
    public final Continuation create(Object obj, @NotNull Continuation continuation) {
        // The first argument is not used; only the stored country carries over.
        return new CountrySelectedLambda(this.country, continuation);
    }
}
