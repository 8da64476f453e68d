/*
 * Suspending handler for a Boolean: each value is sent as an analytics event obtained from the
 * view model, with one hasAllPermissions parameter. create unboxes the argument into Z$0 on a new
 * instance, and invoke runs that instance straight away, returning Unit without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate;

import java.util.Map;

import kotlin.ResultKt;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class PermissionsAnalyticsLambda extends SuspendLambda implements Function2<Boolean, Continuation<? super Unit>, Object> {
    public boolean Z$0;
    public final ProofOfAddressGeoViewModel this$0;

    public PermissionsAnalyticsLambda(ProofOfAddressGeoViewModel proofOfAddressGeoViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = proofOfAddressGeoViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PermissionsAnalyticsLambda permissionsAnalyticsLambda = new PermissionsAnalyticsLambda(this.this$0, continuation);
        // Unboxing throws NullPointerException if the argument is null, so callers must pass a
        // real Boolean.
        permissionsAnalyticsLambda.Z$0 = ((Boolean) obj).booleanValue();
        return permissionsAnalyticsLambda;
    }

    @Override
    public final Object invoke(Boolean bool, Continuation<? super Unit> continuation) {
        return ((PermissionsAnalyticsLambda) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        boolean hasAllPermissions = this.Z$0;
        AnalyticsDelegate analytics = this.this$0.createAnalyticsEvent();
        // For example, false gives the map {hasAllPermissions=false}; the flag is boxed because
        // the map holds objects.
        Map params = MapsKt.mapOf(TuplesKt.to("hasAllPermissions", Boxing.boxBoolean(hasAllPermissions)));
        // One send per handled value, so each emission of the Boolean flow yields one event.
        AnalyticsDelegate.send(analytics, params);
        return Unit.INSTANCE;
    }
}
