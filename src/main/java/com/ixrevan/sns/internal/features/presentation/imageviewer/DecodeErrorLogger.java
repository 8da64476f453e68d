package com.ixrevan.sns.internal.features.presentation.imageviewer;

import R9.P_2;

import com.ixrevan.sns.internal.log.LogTag;
import com.ixrevan.sns.internal.log.LoggerType;
import com.ixrevan.sns.internal.log.SnsLog;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.H_2;
import n9.s_2;

/**
 * Coroutine body that reports a file-decoding failure to the KIBANA logger.
 */
public final class DecodeErrorLogger extends v9.m_2 implements Function2 {
    public Object L$0;
    public final Throwable $it;

    public DecodeErrorLogger(Throwable throwable, Continuation continuation) {
        super(2, continuation);
        this.$it = throwable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance carrying the same throwable. The scope is kept in L$0
        // so invokeSuspend can derive the log tag from it.
        DecodeErrorLogger decodeErrorLogger = new DecodeErrorLogger(this.$it, continuation);
        decodeErrorLogger.L$0 = obj;
        return decodeErrorLogger;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        P_2 coroutineScope = (P_2) o;
        Continuation continuation = (Continuation) o1;
        // Delegates to a fresh instance from create, so repeated invocations do not share state.
        return ((DecodeErrorLogger) create(coroutineScope, continuation)).invokeSuspend(H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        u9.c_2.f();
        s_2.b(obj);
        P_2 coroutineScope = (P_2) this.L$0;
        SnsLog snsLog = SnsLog.INSTANCE;
        // The log tag comes from the scope the block runs in, and the throwable is attached to the
        // error entry.
        SnsLog.getLogger(o9.m_2.s0(new LoggerType[]{LoggerType.KIBANA})).error(LogTag.forScope(coroutineScope), "Can't decode file", this.$it);
        return H_2.a;
    }
}
