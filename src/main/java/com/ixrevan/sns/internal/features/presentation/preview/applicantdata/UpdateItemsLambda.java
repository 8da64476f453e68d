/*
 * Replaces the screen's form items with a prepared list as a state-reducing suspend lambda. The
 * list is captured at construction, and create binds the incoming ViewState to a new instance.
 * invokeSuspend returns the copied state directly without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;


public final class UpdateItemsLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The captured list is placed into the new ViewState by reference, so later changes to this
     * ArrayList would show in that state.
     */
    public final ArrayList $items;
    public Object state;

    public UpdateItemsLambda(ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.$items = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateItemsLambda) create((ViewState) obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each reduction gets its own instance with the same captured list.
        UpdateItemsLambda lambda = new UpdateItemsLambda(this.$items, continuation);
        lambda.state = obj;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // Mask 61: only the form items are replaced
        return ViewState.copy$default((ViewState) this.state, null, this.$items, null, null, null, false, 61);
    }
}
