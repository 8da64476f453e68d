package com.ixrevan.sns.internal.features.presentation.camera.photo;

import kotlin.coroutines.Continuation;

/**
 * The constructor takes token before title, and CountryMapper receives them in that same order.
 */
public final class TitlePairFlow implements U9.g_2 {
    public final U9.g_2 source;
    public final CharSequence title;
    public final CharSequence token;

    public TitlePairFlow(U9.g_2 source, String token, String title) {
        this.source = source;
        this.token = token;
        this.title = title;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        Object collected = this.source.collect(new CountryMapper(flowCollector, this.token, this.title), continuation);
        return collected == u9.c_2.f() ? collected : n9.H_2.a;
    }
}
