/*
 * A Kotlin ContinuationImpl for MrtdDataCollector.readDocumentMrtd, with typed slots for a
 * MrtdConfig and a BasicAccess beside the resumed value and step counter. Resuming calls
 * readDocumentMrtd with null, null, false and this object.
 */
package com.ixrevan.sns.internal.features.domain.mrtd;

import com.ixrevan.sns.internal.features.data.model.common.BasicAccess;
import com.ixrevan.sns.internal.features.data.model.common.remote.MrtdConfig;

public final class MrtdCertContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public MrtdConfig L$0;
    public BasicAccess L$1;
    public Object result;
    public int label;
    public final MrtdDataCollector this$0;

    public MrtdCertContinuation(MrtdDataCollector mrtdDataCollector, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mrtdDataCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit leaves the low bits intact: for example, a label of 1 becomes
        // Integer.MIN_VALUE + 1.
        this.label |= Integer.MIN_VALUE;
        final MrtdDataCollector mrtdDataCollector = this.this$0;
        return mrtdDataCollector.readDocumentMrtd(null, null, false, this);
    }
}
