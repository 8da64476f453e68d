package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.log.LogTag;
import com.ixrevan.sns.internal.log.LoggerType;
import com.ixrevan.sns.internal.log.SnsLog;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ImageDecodeErrorLogger extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2 {
    public Object scope;
    public final Throwable error;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        R9.P_2 coroutineScope = (R9.P_2) scope;
        ImageDecodeErrorLogger imageDecodeErrorLogger = new ImageDecodeErrorLogger(this.error, (Continuation) continuation);
        imageDecodeErrorLogger.scope = coroutineScope;
        return imageDecodeErrorLogger.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        R9.P_2 coroutineScope = (R9.P_2) this.scope;
        SnsLog log = SnsLog.INSTANCE;
        // Logged only to the KIBANA logger type, tagged from the coroutine scope, with the
        // throwable attached.
        SnsLog.forTypes(o9.m_2.s0(new LoggerType[]{LoggerType.KIBANA})).e(LogTag.of(coroutineScope), "Can't decode image", this.error);
        return kotlin.Unit.INSTANCE;
    }

    public ImageDecodeErrorLogger(Throwable error, Continuation continuation) {
        super(2, continuation);
        this.error = error;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The new instance shares the error but gets its own scope, so separate runs never
        // overwrite each other's scope.
        ImageDecodeErrorLogger imageDecodeErrorLogger = new ImageDecodeErrorLogger(this.error, continuation);
        imageDecodeErrorLogger.scope = obj;
        return imageDecodeErrorLogger;
    }
}
