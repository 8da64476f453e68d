/*
 * A Kotlin ContinuationImpl for MrtdDataCollector.createMrtdResult that carries a Document, three
 * Strings, a MrtdConfig and a boolean beside the resumed value and step counter.
 */
package com.ixrevan.sns.internal.features.domain.mrtd;

import com.ixrevan.sns.internal.features.data.model.common.Document;
import com.ixrevan.sns.internal.features.data.model.common.remote.MrtdConfig;

public final class MrtdDocumentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Document L$0;
    public String L$1;
    public String L$2;
    public String L$3;
    public MrtdConfig L$4;
    public boolean Z$0;
    public Object result;
    public int label;
    public final MrtdDataCollector this$0;

    public MrtdDocumentContinuation(MrtdDataCollector mrtdDataCollector, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = mrtdDataCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        final MrtdDataCollector mrtdDataCollector = this.this$0;
        // Every ordinary argument here is null or false, and only the last one, this continuation,
        // carries data. createMrtdResult's return value is passed back as is.
        return mrtdDataCollector.createMrtdResult(null, null, null, null, false, null, this);
    }
}
