package com.ixrevan.sns.internal.core.exception;

import com.ixrevan.sentry.SentryEvent;
import com.ixrevan.sentry.SentryEventFactory;
import com.ixrevan.sns.internal.log.cacher.LogSender;

import n9.H_2;

public final class SentryExceptionSink implements CrashReporter {
    public final SentryEventFactory eventFactory;
    public final LogSender logSender;

    public SentryExceptionSink(SentryEventFactory sentryEventFactory, LogSender logSender) {
        this.eventFactory = sentryEventFactory;
        this.logSender = logSender;
    }

    @Override
    public final Object handle(Thread thread, Throwable throwable, String tag, ReportContinuation continuation) {
        SentryEvent createEvent = this.eventFactory.createEvent(thread, throwable, tag);
        // When the factory yields no event, nothing is sent and H_2.a is returned.
        if (createEvent == null) {
            return H_2.a;
        }
        Object send = this.logSender.send(createEvent, continuation);
        // As in CacheExceptionSink, only the u9.c_2.f() result is passed back.
        return send == u9.c_2.f() ? send : H_2.a;
    }
}
