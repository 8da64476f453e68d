/*
 * A Kotlin ContinuationImpl for MrtdDataCollector.readMrtdData, with slots for two untyped
 * objects, a List, a Collection, an Iterator and a boolean beside the resumed value and step
 * counter.
 */
package com.ixrevan.sns.internal.features.domain.mrtd;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class MrtdListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object L$0;
    public Object L$1;
    public List L$2;
    public Collection L$3;
    public Iterator L$4;
    public boolean Z$0;
    public Object result;
    public int label;
    public final MrtdDataCollector this$0;

    public MrtdListContinuation(MrtdDataCollector mrtdDataCollector, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mrtdDataCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        final MrtdDataCollector mrtdDataCollector = this.this$0;
        Object read = mrtdDataCollector.readMrtdData(null, null, null, this);
        final Object coroutineSuspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // If readMrtdData returns the COROUTINE_SUSPENDED marker, the marker is returned unchanged
        // so the caller suspends too. Any other value goes through ResultBox.box first.
        Object obj2 = read == coroutineSuspended ? read : com.ixrevan.sns.internal.features.data.utils.ResultBox.box(read);
        return obj2;
    }
}
