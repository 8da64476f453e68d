/*
 * Immutable bundle of what a session works with: a coroutine scope, an event flow, a SessionStore,
 * a CrashReporter and a FrameProcessor. All five are set once in the constructor.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.features.presentation.prooface.CrashReporter;
import com.ixrevan.sns.internal.features.presentation.prooface.utils.FrameProcessor;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.Flow;

public final class SessionConfig {
    public final CoroutineScope scope;
    public final Flow events;
    public final SessionStore store;
    public final CrashReporter crashReporter;
    public final FrameProcessor frameProcessor;

    /**
     * No argument is checked, so any null is stored as given and surfaces only when the field is
     * used.
     */
    public SessionConfig(CoroutineScope coroutineScope, Flow flow, SessionStore sessionStore, CrashReporter crashReporter, FrameProcessor frameProcessor) {
        this.scope = coroutineScope;
        this.events = flow;
        this.store = sessionStore;
        this.crashReporter = crashReporter;
        this.frameProcessor = frameProcessor;
    }
}
