/*
 * Coroutine body that logs an image decode failure. It holds the caught Throwable, and when run in
 * a scope it writes an error through SnsLog tagged from that scope. It never suspends and returns
 * Unit.
 */
package com.ixrevan.sns.internal.features.presentation.imageviewer;

import kotlinx.coroutines.CoroutineScope;

import com.ixrevan.sns.internal.log.SnsLog;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;


public final class DecodeErrorLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final Throwable $it;

    public DecodeErrorLogger(Throwable throwable, Continuation continuation) {
        super(2, continuation);
        this.$it = throwable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // create binds a new instance to the given scope through L$0 and reuses the same
        // throwable, so each run has its own scope.
        DecodeErrorLogger decodeErrorLogger = new DecodeErrorLogger(this.$it, continuation);
        decodeErrorLogger.L$0 = obj;
        return decodeErrorLogger;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        CoroutineScope coroutineScope = (CoroutineScope) o;
        Continuation continuation = (Continuation) o1;
        // invoke goes through create first because invokeSuspend reads the scope from L$0, which
        // only create sets.
        return ((DecodeErrorLogger) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed resume result is rethrown here, before anything is logged.
        kotlin.ResultKt.throwOnFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.L$0;
        SnsLog snsLog = SnsLog.INSTANCE;
        SnsLog.INSTANCE.e(com.ixrevan.sns.internal.log.SnsLogKt.tag(coroutineScope), "Can't decode file", this.$it);
        return kotlin.Unit.INSTANCE;
    }
}
