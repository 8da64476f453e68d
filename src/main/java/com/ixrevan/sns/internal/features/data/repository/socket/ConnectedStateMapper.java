/*
 * Suspend lambda that maps a WebSocketRepository.ConnectionState to a boxed Boolean that is true
 * only for CONNECTED. Each invoke builds a fresh instance holding the state and runs the body at
 * once, and since the body has no suspension point it returns its result directly.
 */
package com.ixrevan.sns.internal.features.data.repository.socket;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;


public final class ConnectedStateMapper extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * State being tested, set by create or invoke before invokeSuspend reads it.
     */
    public Object state;

    public ConnectedStateMapper(Continuation continuation) {
        super(2, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConnectedStateMapper connectedStateMapper = new ConnectedStateMapper(continuation);
        connectedStateMapper.state = obj;
        return connectedStateMapper;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        WebSocketRepository.ConnectionState connectionState = (WebSocketRepository.ConnectionState) obj;
        Continuation continuation = (Continuation) obj2;
        ConnectedStateMapper connectedStateMapper = new ConnectedStateMapper(continuation);
        connectedStateMapper.state = connectionState;
        return connectedStateMapper.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        // This is a reference comparison on the enum: CONNECTED gives Boolean.TRUE, while any
        // other state, or null, gives Boolean.FALSE without throwing.
        return kotlin.coroutines.jvm.internal.Boxing.boxBoolean(((WebSocketRepository.ConnectionState) this.state) == WebSocketRepository.ConnectionState.CONNECTED);
    }
}
