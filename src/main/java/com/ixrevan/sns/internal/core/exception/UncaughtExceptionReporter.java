/*
 * Installs one default uncaught-exception handler per process that filters crashes by class-name
 * prefixes and reports them both to Sentry and to a log cacher rooted in the app cache directory.
 * install takes the lock, checks the installed flag, wraps the previous default handler in a
 * CrashExceptionHandler, and keeps that previous handler. createSink requires the SDK session to
 * be initialized first.
 */
package com.ixrevan.sns.internal.core.exception;

import android.content.Context;

import com.ixrevan.sentry.SentryEventFactory;
import com.ixrevan.sns.internal.core.common.LogTransport;
import com.ixrevan.sns.internal.core.common.SNSSdkState;
import com.ixrevan.sns.internal.core.domain.CrashLogStorage;
import com.ixrevan.sns.internal.core.domain.DependencyContainer;
import com.ixrevan.sns.internal.core.domain.SNSNetworkConfig;
import com.ixrevan.sns.internal.log.cacher.LogCacher;
import com.ixrevan.sns.internal.log.cacher.LogCacherRegistry;
import com.ixrevan.sns.internal.log.cacher.LogSender;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

public final class UncaughtExceptionReporter {
    /** The process's one reporter: its guard installs one handler however many times the SDK is launched. */
    public static final UncaughtExceptionReporter INSTANCE = new UncaughtExceptionReporter();

    /**
     * Prefixes handed to ExceptionFilter; a crash matches when any frame in its cause chain has a
     * class name starting with one of these.
     */
    public static final Set<String> sdkPackages = SetsKt.setOf(new String[]{"com.ixrevan", "de.authada", "org.jmrtd", "com.kinegram", "com.twilio"});
    /**
     * Read and written only while holding lock, inside install.
     */
    public boolean installed;
    public Thread.UncaughtExceptionHandler previousHandler;
    public final Object lock = new Object();

    /**
     * Throws IllegalArgumentException unless SNSSdkState.initialized is set, since it needs the
     * session URL for the transport.
     */
    public static CacheExceptionSink createSink(Context context, DependencyContainer dependencies) {
        if (SNSSdkState.initialized) {
            String url = SNSSdkState.session.getUrl();
            SNSNetworkConfig networkConfig = dependencies.networkConfig;
            CrashLogStorage crashLogStorage = dependencies.crashLogStorage;
            LogCacher cacher = new LogCacher("SNSExceptionSink", new LogTransport(context, url, networkConfig, crashLogStorage), context.getCacheDir(), 12);
            // The new cacher goes into the static LogCacherRegistry.cachers collection as well as
            // into the returned sink.
            LogCacherRegistry.cachers.add(cacher);
            return new CacheExceptionSink(cacher);
        }
        throw new IllegalArgumentException("Failed requirement.");
    }

    public final void install(Context context, DependencyContainer dependencies) {
        synchronized (this.lock) {
            if (UncaughtExceptionReporter.this.installed) {
                return;
            }
            // The handler in place before install is captured first, so the new handler can be
            // given it and it can be kept in previousHandler.
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            // Sinks run in list order, Sentry then cache. If createSink throws, the throw happens
            // before the handler is set, so nothing is replaced and installed stays false, letting
            // a later call retry.
            Thread.setDefaultUncaughtExceptionHandler(new CrashExceptionHandler(new ExceptionFilter(UncaughtExceptionReporter.sdkPackages), CollectionsKt.listOf(new CrashReporter[]{new SentryExceptionSink(new SentryEventFactory(dependencies.sentryConfig), (LogSender) dependencies.logSender.getValue()), UncaughtExceptionReporter.createSink(context, dependencies)}), new CrashLogCollector(dependencies), defaultUncaughtExceptionHandler));
            UncaughtExceptionReporter uncaughtExceptionReporter = UncaughtExceptionReporter.this;
            uncaughtExceptionReporter.previousHandler = defaultUncaughtExceptionHandler;
            // Set only after the handler is in place, so the guard above skips each later call.
            installed = true;
        }
    }
}
