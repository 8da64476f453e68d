/*
 * Suspending supplier of the try-again ButtonSpec. It looks up the localized try-again string and
 * pairs it with the clientGeoLocationDetect_action_tryAgain action. create makes a fresh instance
 * carrying the same repository and view model, and invoke runs that instance immediately, so every
 * call returns a new ButtonSpec without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.reflect.KProperty;

public final class TryAgainActionLambda extends SuspendLambda implements Function1<Continuation<? super ButtonSpec>, Object> {
    public final LocalizedStrings $repository;
    public final ProofOfAddressGeoViewModel this$0;

    public TryAgainActionLambda(LocalizedStrings localizedStrings, ProofOfAddressGeoViewModel proofOfAddressGeoViewModel, Continuation continuation) {
        super(1, continuation);
        this.this$0 = proofOfAddressGeoViewModel;
        this.$repository = localizedStrings;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new TryAgainActionLambda(this.$repository, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Continuation<? super ButtonSpec> continuation) {
        return ((TryAgainActionLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LocalizedStrings localizedStrings = this.$repository;
        clientGeoLocationDetect_action_tryAgain action = clientGeoLocationDetect_action_tryAgain.INSTANCE;
        KProperty[] delegatedProperties = ProofOfAddressGeoViewModel.$$delegatedProperties;
        // The string is looked up again on every invoke, so changes in the repository show up on
        // the next call.
        String text = localizedStrings.getString("sns_geolocation_action_tryAgain");
        // A null lookup yields an empty label: a missing key produces ButtonSpec("", action)
        // rather than a null text.
        return new ButtonSpec(text == null ? "" : text, action);
    }
}
