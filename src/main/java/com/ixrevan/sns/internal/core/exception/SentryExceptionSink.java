/*
 * Turns a crash into a Sentry event and sends it through a LogSender, as one CrashReporter. handle
 * first asks the factory for an event for the thread, throwable and tag, then suspends on the
 * sender.
 */
package com.ixrevan.sns.internal.core.exception;

import com.ixrevan.sentry.SentryEvent;
import com.ixrevan.sentry.SentryEventFactory;
import com.ixrevan.sns.internal.log.cacher.LogSender;

import kotlin.Unit;

public final class SentryExceptionSink implements CrashReporter {
    public final SentryEventFactory eventFactory;
    public final LogSender logSender;

    /**
     * Both collaborators are stored as given; UncaughtExceptionReporter builds the factory from
     * the container's Sentry config and takes the sender from the container.
     */
    public SentryExceptionSink(SentryEventFactory sentryEventFactory, LogSender logSender) {
        this.eventFactory = sentryEventFactory;
        this.logSender = logSender;
    }

    @Override
    public final Object handle(Thread thread, Throwable throwable, String tag, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        SentryEvent createEvent = this.eventFactory.createEvent(thread, throwable, tag);
        // When the factory yields no event, nothing is sent and Unit.INSTANCE is returned.
        if (createEvent == null) {
            return Unit.INSTANCE;
        }
        Object send = this.logSender.send(createEvent, continuation);
        // As in CacheExceptionSink, only the kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() result is passed back.
        return send == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? send : Unit.INSTANCE;
    }
}
