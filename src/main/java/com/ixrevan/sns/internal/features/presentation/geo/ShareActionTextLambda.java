/*
 * Suspending supplier of a ButtonSpec whose text and action depend on the view model's layout
 * flag. In compact layout it pairs the localized cannotShare text with CannotShareIntent;
 * otherwise it pairs the uploadDocument text with SkipIntent. create builds a fresh instance
 * carrying the same repository and view model, and invoke runs it at once without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import com.ixrevan.sns.internal.features.data.repository.dynamic.LocalizedStrings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ShareActionTextLambda extends SuspendLambda implements Function1<Continuation<? super ButtonSpec>, Object> {
    public final LocalizedStrings $repository;
    public final ProofOfAddressGeoViewModel this$0;

    public ShareActionTextLambda(LocalizedStrings localizedStrings, ProofOfAddressGeoViewModel proofOfAddressGeoViewModel, Continuation continuation) {
        super(1, continuation);
        this.this$0 = proofOfAddressGeoViewModel;
        this.$repository = localizedStrings;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new ShareActionTextLambda(this.$repository, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Continuation<? super ButtonSpec> continuation) {
        return ((ShareActionTextLambda) create(continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // The flag is checked on every call, so each invoke reflects whatever the view model
        // returns at that moment.
        if (this.this$0.isCompactLayout()) {
            LocalizedStrings localizedStrings = this.$repository;
            CannotShareIntent action = CannotShareIntent.INSTANCE;
            String text = localizedStrings.getString("sns_geolocation_action_cannotShare");
            // A missing string becomes an empty label, so ButtonSpec never receives null text.
            return new ButtonSpec(text == null ? "" : text, action);
        }
        LocalizedStrings localizedStrings = this.$repository;
        // In the non-compact case the uploadDocument text is paired with SkipIntent.
        SkipIntent action = SkipIntent.INSTANCE;
        String text = localizedStrings.getString("sns_geolocation_action_uploadDocument");
        return new ButtonSpec(text == null ? "" : text, action);
    }
}
