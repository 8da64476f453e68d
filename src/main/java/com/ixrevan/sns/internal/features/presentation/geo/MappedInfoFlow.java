package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.coroutines.Continuation;

public final class MappedInfoFlow implements U9.g_2 {

    public final InfoPanel panel;

    public final U9.g_2 source;

    public MappedInfoFlow(U9.g_2 source, InfoPanel infoPanel) {
        this.source = source;
        this.panel = infoPanel;
    }

    @Override
    public Object collect(U9.h_2 flowCollector, Continuation continuation) {
        // Every source value is mapped by a FieldMappingCollector bound to the fixed panel.
        Object objCollect = this.source.collect(new FieldMappingCollector(flowCollector, this.panel), continuation);
        return objCollect == u9.c_2.f() ? objCollect : n9.H_2.a;
    }
}
