/*
 * Flow that wraps a source flow. On collection, every upstream value goes through a
 * MappingCollector that holds the title, subtitle and items, and that collector writes to the
 * downstream collector. Nothing runs until collect is called, and each collect builds a new
 * collector.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import java.util.List;

import kotlin.coroutines.Continuation;

public final class MappedFlow implements kotlinx.coroutines.flow.Flow {

    public final kotlinx.coroutines.flow.Flow source;
    public final List items;
    public final String subtitle;
    public final String title;

    public MappedFlow(kotlinx.coroutines.flow.Flow source, String title, String subtitle, List items) {
        this.source = source;
        this.title = title;
        this.subtitle = subtitle;
        this.items = items;
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
        // Collecting the source drives the whole chain. The downstream collector is reached only
        // through MappingCollector.
        Object objCollect = this.source.collect(new MappingCollector(flowCollector, this.title, this.subtitle, this.items), continuation);
        // Only a result equal to kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() is passed up. Every other collect result becomes
        // kotlin.Unit.INSTANCE.
        return objCollect == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : kotlin.Unit.INSTANCE;
    }
}
