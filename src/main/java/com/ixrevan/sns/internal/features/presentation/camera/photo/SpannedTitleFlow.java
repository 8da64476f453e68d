package com.ixrevan.sns.internal.features.presentation.camera.photo;

import android.text.Spanned;

import kotlin.coroutines.Continuation;

/**
 * Each collect wraps the downstream collector in a new ContentMapper that shares the same spanned
 * and text.
 */
public final class SpannedTitleFlow implements U9.g_2 {
    public final U9.g_2 source;
    public final Spanned spanned;
    public final CharSequence text;

    /**
     * text arrives as a String but is stored as a CharSequence.
     */
    public SpannedTitleFlow(U9.g_2 source, Spanned spanned, String text) {
        this.source = source;
        this.spanned = spanned;
        this.text = text;
    }

    @Override
    public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
        Object collected = this.source.collect(new ContentMapper(flowCollector, this.spanned, this.text), continuation);
        return collected == u9.c_2.f() ? collected : n9.H_2.a;
    }
}
