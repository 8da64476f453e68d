/*
 * Flow of text derived from a PhoneMappedFlow. Collecting it collects the upstream through a
 * TextExtractingCollector that wraps the downstream collector.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class PhoneTextFlow implements Flow<CharSequence> {
    public final PhoneMappedFlow upstream;

    public PhoneTextFlow(PhoneMappedFlow upstream) {
        this.upstream = upstream;
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object result = this.upstream.collect((FlowCollector)(new TextExtractingCollector(collector)), continuation);
        // A suspended upstream collect passes COROUTINE_SUSPENDED back, and a finished one yields
        // Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
