/*
 * Suspend block that shuts down a liveness session. It logs the stop, stops the handler's face
 * detector, then disconnects the Liveness3dFaceRepository by closing its WebSocket, if one is
 * open, and clearing the reference. create and invoke each build a fresh instance bound to the
 * same handler, and the CoroutineScope argument is not kept.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository;
import com.ixrevan.sns.internal.features.presentation.prooface.utils.Logger2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StopSessionBlock extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LivenessSessionHandler2 handler;

    public StopSessionBlock(LivenessSessionHandler2 livenessSessionHandler, Continuation continuation) {
        super(2, continuation);
        this.handler = livenessSessionHandler;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new StopSessionBlock(this.handler, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((StopSessionBlock) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LivenessSessionHandler2 livenessSessionHandler = this.handler;
        Logger2.log("LivenessSessionHandler: stopped");
        // The detector is stopped before the repository disconnects, so no frames are analysed
        // while the socket closes.
        livenessSessionHandler.faceDetector.stop();
        // repository is cast to the concrete Liveness3dFaceRepository to reach its webSocket
        // field, so any other implementation fails here with ClassCastException.
        Liveness3dFaceRepository repository = (Liveness3dFaceRepository) livenessSessionHandler.repository;
        Logger2.log("Liveness3dFaceRepository.disconnect");
        okhttp3.WebSocket webSocket = repository.webSocket;
        if (webSocket != null) {
            // Code 1000 is the WebSocket normal-closure status, sent with the reason text
            // disconnect.
            webSocket.close(1000, "disconnect");
        }
        // The field is cleared even when it was already null, so a second stop finds no socket and
        // skips close.
        repository.webSocket = null;
        return Unit.INSTANCE;
    }
}
