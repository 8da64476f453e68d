/*
 * Suspension frame for a collector's emit call: it keeps the result it is resumed with and a
 * label, and on resumption calls emit again on the same collector with this frame.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.coroutines.Continuation;

public final class CollectorContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final NfcStateToScreenCollector collector;

    public CollectorContinuation(NfcStateToScreenCollector nfcStateToScreenCollector, Continuation continuation) {
        super(continuation);
        this.collector = nfcStateToScreenCollector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set on label before emit is re-entered with this frame, and the element
        // passed along is null.
        this.label |= 0x80000000;
        return this.collector.emit(null, this);
    }
}
