/*
 * Flow that, on every collect, wraps the downstream collector in a new ContentMapper built with
 * the stored Spanned and text, and collects the source into it. Each collection gets its own
 * mapper.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import android.text.Spanned;

import kotlin.coroutines.Continuation;

public final class SpannedTitleFlow implements kotlinx.coroutines.flow.Flow {
    public final kotlinx.coroutines.flow.Flow source;
    public final Spanned spanned;
    public final CharSequence text;

    public SpannedTitleFlow(kotlinx.coroutines.flow.Flow source, Spanned spanned, String text) {
        this.source = source;
        this.spanned = spanned;
        this.text = text;
    }

    @Override
    public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        Object collected = this.source.collect(new ContentMapper(flowCollector, this.spanned, this.text), continuation);
        // COROUTINE_SUSPENDED is passed back so the caller can suspend; any other outcome becomes
        // Unit.
        return collected == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collected : kotlin.Unit.INSTANCE;
    }
}
