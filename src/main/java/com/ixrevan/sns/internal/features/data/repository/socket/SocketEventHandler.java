/*
 * Suspend lambda that acts on each SocketEvent from the socket. Every event except a QuietEvent is
 * logged first, and then the first matching type decides the work. The three payload-carrying
 * types store the payload's value in sdkConfig and hand a new ProcessDataLambda to i_2.d with the
 * dynamic repository's scope and context, and two of them then call refresh. RefreshEvent only
 * refreshes, IgnoredEvent does nothing, and anything else is logged as dropped.
 */
package com.ixrevan.sns.internal.features.data.repository.socket;

import com.ixrevan.sns.internal.features.data.model.common.remote.ChangeAndRefreshEvent;
import com.ixrevan.sns.internal.features.data.model.common.remote.ChangeAndRefreshPayload;
import com.ixrevan.sns.internal.features.data.model.common.remote.IgnoredEvent;
import com.ixrevan.sns.internal.features.data.model.common.remote.QuietEvent;
import com.ixrevan.sns.internal.features.data.model.common.remote.RefreshEvent;
import com.ixrevan.sns.internal.features.data.model.common.remote.SocketEvent;
import com.ixrevan.sns.internal.features.data.model.common.remote.UpdateAndRefreshEvent;
import com.ixrevan.sns.internal.features.data.model.common.remote.UpdateAndRefreshPayload;
import com.ixrevan.sns.internal.features.data.model.common.remote.UpdateEvent;
import com.ixrevan.sns.internal.features.data.model.common.remote.UpdatePayload;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicDataRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.ProcessDataLambda;
import com.ixrevan.sns.internal.log.SnsLog;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import n9.H_2;
import n9.s_2;
import u9.c_2;
import v9.m_2;

import R9.i_2;

public final class SocketEventHandler extends m_2 implements Function2 {
    /**
     * Event for this run, set by create or invoke; invokeSuspend casts it to SocketEvent.
     */
    public Object event;

    public final WebSocketRepositoryImpl this$0;

    public SocketEventHandler(WebSocketRepositoryImpl webSocketRepositoryImpl, Continuation continuation) {
        super(2, continuation);
        this.this$0 = webSocketRepositoryImpl;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SocketEventHandler socketEventHandler = new SocketEventHandler(this.this$0, continuation);
        socketEventHandler.event = obj;
        return socketEventHandler;
    }

    /**
     * Builds a fresh handler per event rather than reusing this one, so separate runs never share
     * the event field.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        SocketEvent socketEvent = (SocketEvent) obj;
        Continuation continuation = (Continuation) obj2;
        SocketEventHandler socketEventHandler = new SocketEventHandler(this.this$0, continuation);
        socketEventHandler.event = socketEvent;
        return socketEventHandler.invokeSuspend(H_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        c_2.f();
        s_2.b(obj);
        SocketEvent socketEvent = (SocketEvent) this.event;
        // The flag is kept for the final branch too, so a quiet event that matches no type is
        // dropped without any log line.
        boolean z = socketEvent instanceof QuietEvent;
        if (!z) {
            SnsLog.Common.logger.d("WebSocketRepository", "Socket event " + socketEvent.type + ": " + socketEvent, null);
        }
        if (socketEvent instanceof UpdateEvent) {
            UpdatePayload updatePayload = ((UpdateEvent) socketEvent).payload;
            String value;
            // A missing payload or a null value skips only the config write, and processing still
            // starts. For example, an UpdateEvent with payload value "abc" calls
            // sdkConfig.put("abc") and then starts processing, while one with a null payload only
            // starts processing.
            if (!(updatePayload == null || (value = updatePayload.value) == null)) {
                this.this$0.sdkConfig.put(value);
            }
            DynamicDataRepository dynamicDataRepository = (DynamicDataRepository) this.this$0.getDynamicRepository();
            // The config value is written before processing is handed off, so it is already in
            // sdkConfig by the time i_2.d is called.
            i_2.d(dynamicDataRepository.scope, dynamicDataRepository.context, null, new ProcessDataLambda(dynamicDataRepository, null), 2, null);
        } else if (socketEvent instanceof UpdateAndRefreshEvent) {
            UpdateAndRefreshPayload updateAndRefreshPayload = ((UpdateAndRefreshEvent) socketEvent).payload;
            String value;
            if (!(updateAndRefreshPayload == null || (value = updateAndRefreshPayload.value) == null)) {
                this.this$0.sdkConfig.put(value);
            }
            DynamicDataRepository dynamicDataRepository2 = (DynamicDataRepository) this.this$0.getDynamicRepository();
            i_2.d(dynamicDataRepository2.scope, dynamicDataRepository2.context, null, new ProcessDataLambda(dynamicDataRepository2, null), 2, null);
            ((DynamicDataRepository) this.this$0.getDynamicRepository()).refresh();
        } else if (socketEvent instanceof ChangeAndRefreshEvent) {
            // Handled exactly like UpdateAndRefreshEvent, only reading a ChangeAndRefreshPayload
            // instead.
            ChangeAndRefreshPayload changeAndRefreshPayload = ((ChangeAndRefreshEvent) socketEvent).payload;
            String value;
            if (!(changeAndRefreshPayload == null || (value = changeAndRefreshPayload.value) == null)) {
                this.this$0.sdkConfig.put(value);
            }
            DynamicDataRepository dynamicDataRepository3 = (DynamicDataRepository) this.this$0.getDynamicRepository();
            i_2.d(dynamicDataRepository3.scope, dynamicDataRepository3.context, null, new ProcessDataLambda(dynamicDataRepository3, null), 2, null);
            ((DynamicDataRepository) this.this$0.getDynamicRepository()).refresh();
        } else if (socketEvent instanceof RefreshEvent) {
            ((DynamicDataRepository) this.this$0.getDynamicRepository()).refresh();
        } else if (socketEvent instanceof IgnoredEvent) {
            // no action for this event
        } else {
            // Reached by any SocketEvent subtype not matched above.
            if (!z) {
                SnsLog.Common.logger.d("WebSocketRepository", "event dropped: " + socketEvent.type, null);
            }
        }
        return H_2.a;
    }
}
