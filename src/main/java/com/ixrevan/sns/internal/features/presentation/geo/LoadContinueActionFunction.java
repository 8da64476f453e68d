/*
 * One-argument suspending function that builds the continue button by looking up the localized
 * continue label and pairing it with ContinueAction. invoke makes a fresh copy through create and
 * runs it at once, so each call starts from clean state.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

public final class LoadContinueActionFunction extends v9.m_2 implements Function1 {

    public final LocalizedStrings localizedStrings;

    public final ProofOfAddressGeoViewModel viewModel;

    public LoadContinueActionFunction(LocalizedStrings localizedStrings, ProofOfAddressGeoViewModel proofOfAddressGeoViewModel, Continuation continuation) {
        super(1, continuation);
        this.viewModel = proofOfAddressGeoViewModel;
        this.localizedStrings = localizedStrings;
    }

    @Override
    public final Object invoke(Object obj) {
        // The single argument is the continuation. create copies the strings and view model into
        // the new instance.
        return ((LoadContinueActionFunction) create((Continuation) obj)).invokeSuspend(n9.H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String text;
        u9.c_2.f();
        n9.s_2.b(obj);
        LocalizedStrings localizedStrings = this.localizedStrings;
        L9.k_2[] kPropertyArr = ProofOfAddressGeoViewModel.delegatedProperties;
        // A missing string falls back to an empty label, so the button text is never null.
        return new ButtonSpec((text = localizedStrings.getString("sns_geolocation_action_continue")) == null ? "" : text, ContinueAction.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new LoadContinueActionFunction(this.localizedStrings, this.viewModel, continuation);
    }
}
