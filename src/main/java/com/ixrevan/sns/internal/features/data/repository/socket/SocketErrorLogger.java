package com.ixrevan.sns.internal.features.data.repository.socket;

import D9.o_2;

import kotlin.coroutines.Continuation;

import com.ixrevan.sns.internal.log.SnsLog;

import n9.H_2;
import n9.s_2;
import u9.c_2;
import v9.m_2;

/**
 * Logs a socket flow failure. Only the Throwable argument is used; the first argument is ignored.
 */
public final class SocketErrorLogger extends m_2 implements o_2 {
    public Throwable cause;

    public SocketErrorLogger(Continuation continuation) {
        super(3, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj2;
        Continuation continuation = (Continuation) obj3;
        SocketErrorLogger socketErrorLogger = new SocketErrorLogger(continuation);
        socketErrorLogger.cause = th;
        return socketErrorLogger.invokeSuspend(H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.f();
        s_2.b(obj);
        // getMessage() can return null, which string concatenation prints as "null".
        SnsLog.Common.logger.e("WebSocketRepository", "socket flow exception: " + this.cause.getMessage(), null);
        return H_2.a;
    }
}
