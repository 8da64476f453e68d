/*
 * Keeps the suspended state of DocumentStateMapper.emit so that call can be resumed. result stores
 * the value the coroutine resumes with, label holds the state-machine position, and invokeSuspend
 * re-enters emit, passing this object as its continuation.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ActionEmitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DocumentStateMapper this$0;

    public ActionEmitContinuation(DocumentStateMapper documentStateMapper, Continuation continuation) {
        super(continuation);
        this.this$0 = documentStateMapper;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flags the call as a resumption of the suspended function
        this.label |= Integer.MIN_VALUE;
        return this.this$0.emit(null, this);
    }
}
