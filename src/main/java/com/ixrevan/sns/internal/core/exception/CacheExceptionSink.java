/*
 * Turns a crash into a LogParams record and hands it to a LogCacher, as one CrashReporter. handle
 * builds the record with buildLogParams, then suspends on the cacher's send.
 */
package com.ixrevan.sns.internal.core.exception;

import com.ixrevan.sns.internal.features.data.model.common.LogParams;
import com.ixrevan.sns.internal.log.cacher.LogCacher;

import java.io.PrintWriter;
import java.io.StringWriter;

import kotlin.Unit;

import kotlin.collections.ArraysKt;

public final class CacheExceptionSink implements CrashReporter {
    public final LogCacher cacher;

    public CacheExceptionSink(LogCacher logCacher) {
        this.cacher = logCacher;
    }

    /**
     * Prints the whole stack trace, causes included, into text, while the first frame alone gives
     * the location.
     */
    public static LogParams buildLogParams(String tag, Throwable throwable) {
        StringWriter stringWriter = new StringWriter();
        throwable.printStackTrace(new PrintWriter(stringWriter));
        StackTraceElement stackTraceElement = (StackTraceElement) ArraysKt.firstOrNull(throwable.getStackTrace());
        return new LogParams("uncaughtException", stackTraceElement == null ? "unknown" : stackTraceElement.getFileName() + ":" + stackTraceElement.getLineNumber(), null, stackTraceElement != null ? stackTraceElement.getFileName() : null, tag == null ? "" : tag, throwable.getMessage() == null ? "" : throwable.getMessage(), null, stringWriter.toString());
    }

    @Override
    public final Object handle(Thread thread, Throwable throwable, String tag, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        Object send = this.cacher.send(buildLogParams(tag, throwable), continuation);
        // Only the kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() result is passed back; any other result becomes Unit.INSTANCE.
        return send == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? send : Unit.INSTANCE;
    }
}
