/*
 * Coroutine body that logs a failed image decode as an error, tagged from the running coroutine
 * scope and sent through a logger limited to one logger type. It does no other work and finishes
 * without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.log.LoggerType;
import com.ixrevan.sns.internal.log.SnsLog;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ImageDecodeErrorLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;
    public final Throwable error;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) scope;
        // Builds a fresh instance with the same error, binds the scope to it, and runs its body at
        // once with Unit as the resumed value.
        ImageDecodeErrorLogger imageDecodeErrorLogger = new ImageDecodeErrorLogger(this.error, (Continuation) continuation);
        imageDecodeErrorLogger.scope = coroutineScope;
        return imageDecodeErrorLogger.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the value passed in is a failure result, before anything is logged.
        kotlin.ResultKt.throwOnFailure(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        SnsLog log = SnsLog.INSTANCE;
        // scope must hold a CoroutineScope here, since it is cast before the tag is made; create
        // and invoke both store the scope they receive.
        com.ixrevan.sns.internal.log.SnsLogKt.withTypes(log, kotlin.collections.ArraysKt.toList(new LoggerType[]{LoggerType.KIBANA})).e(com.ixrevan.sns.internal.log.SnsLogKt.logTagOf(coroutineScope), "Can't decode image", this.error);
        return kotlin.Unit.INSTANCE;
    }

    public ImageDecodeErrorLogger(Throwable error, Continuation continuation) {
        super(2, continuation);
        this.error = error;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ImageDecodeErrorLogger imageDecodeErrorLogger = new ImageDecodeErrorLogger(this.error, continuation);
        imageDecodeErrorLogger.scope = obj;
        return imageDecodeErrorLogger;
    }
}
