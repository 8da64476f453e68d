package com.ixrevan.sns.internal.features.presentation.preview.applicantdata;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.H_2;

/**
 * Replaces the form items of the current ViewState with the captured list. Each instance made by
 * create gets the same list.
 */
public final class UpdateItemsLambda extends v9.m_2 implements Function2 {
    public final ArrayList $items;
    public Object state;

    public UpdateItemsLambda(ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.$items = arrayList;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateItemsLambda) create((ViewState) obj, (Continuation) obj2)).invokeSuspend(H_2.a);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UpdateItemsLambda lambda = new UpdateItemsLambda(this.$items, continuation);
        lambda.state = obj;
        return lambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.c_2.f();
        // 61 is binary 111101. Only bit 1 is clear, so the second argument, $items, is taken and
        // every other field keeps its value.
        n9.s_2.b(obj);
        // Mask 61: only the form items are replaced
        return ViewState.copy$default((ViewState) this.state, null, this.$items, null, null, null, false, 61);
    }
}
