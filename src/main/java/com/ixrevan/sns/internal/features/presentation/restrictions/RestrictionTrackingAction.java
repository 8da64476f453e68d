package com.ixrevan.sns.internal.features.presentation.restrictions;

import com.ixrevan.sns.internal.core.analytics.Screen;
import com.ixrevan.sns.internal.core.analytics.ScreenTracker;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.H_2;

import o9.L;

import v9.m_2;

/**
 * This suspend step logs one analytics event on the restrictions screen, carrying the restriction
 * code it receives.
 */
public final class RestrictionTrackingAction extends m_2 implements Function2 {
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
        // Each call builds a fresh instance, so separate invocations never share restrictionCode.
        RestrictionTrackingAction restrictionTrackingAction = new RestrictionTrackingAction(this.this$0, continuation);
        restrictionTrackingAction.restrictionCode = code;
        return restrictionTrackingAction.invokeSuspend(H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.c_2.f();
        // The body has no suspension point, so it runs to the end in one pass.
        n9.s_2.b(obj);
        String code = (String) this.restrictionCode;
        RestrictionsTracker tracker = this.this$0.tracker;
        Screen screen = Screen.RestrictionsScreen;
        // The restriction code is the only parameter attached to the event.
        ScreenTracker.trackEvent(new ScreenTracker(screen, tracker.screenName), screen, tracker.screenName,
                L.f(n9.w_2.a("restrictionCode", code)), 8);
        return H_2.a;
    }
}
