/*
 * Suspend function of one restriction code that records a view of the restrictions screen in
 * analytics. It passes the code under the key restrictionCode, together with the document type
 * from the view model's tracker. Both create and invoke bind the code to a fresh instance, and
 * invoke then runs the body at once with Unit as the resume value. The body has no suspension
 * point, so it completes in one step and returns Unit.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions;

import com.ixrevan.sns.internal.core.analytics.Screen;
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class RestrictionTrackingAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object restrictionCode;
    public final RestrictionsViewModel this$0;

    public RestrictionTrackingAction(RestrictionsViewModel restrictionsViewModel, Continuation continuation) {
        super(2, continuation);
        this.this$0 = restrictionsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        RestrictionTrackingAction restrictionTrackingAction = new RestrictionTrackingAction(this.this$0, continuation);
        restrictionTrackingAction.restrictionCode = obj;
        return restrictionTrackingAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String code = (String) obj;
        Continuation continuation = (Continuation) obj2;
        RestrictionTrackingAction restrictionTrackingAction = new RestrictionTrackingAction(this.this$0, continuation);
        restrictionTrackingAction.restrictionCode = code;
        return restrictionTrackingAction.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The suspended marker is fetched but not used, since nothing here suspends.
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        kotlin.ResultKt.throwOnFailure(obj);
        String code = (String) this.restrictionCode;
        RestrictionsTracker tracker = this.this$0.getAnalytics();
        Screen screen = Screen.RestrictionsScreen;
        // A new AnalyticsDelegate is built for each event from the same screen and document type
        // that are passed to trackScreen.
        new AnalyticsDelegate(screen, tracker.getDocumentType()).trackScreen(screen, tracker.getDocumentType(),
                MapsKt.mapOf(kotlin.TuplesKt.to("restrictionCode", code)));
        return Unit.INSTANCE;
    }
}
