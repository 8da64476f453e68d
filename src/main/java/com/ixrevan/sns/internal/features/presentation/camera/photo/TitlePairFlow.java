/*
 * Flow that, on every collect, wraps the downstream collector in a new CountryMapper given the
 * stored token and title, then collects the source into it.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

public final class TitlePairFlow implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow source;
    public final CharSequence title;
    public final CharSequence token;

    /**
     * The constructor takes token before title, and collect hands them to CountryMapper in that
     * same order.
     */
    public TitlePairFlow(kotlinx.coroutines.flow.Flow source, String token, String title) {
        this.source = source;
        this.token = token;
        this.title = title;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        Object collected = this.source.collect(new CountryMapper(flowCollector, this.token, this.title), continuation);
        return collected == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : kotlin.Unit.INSTANCE;
    }
}
