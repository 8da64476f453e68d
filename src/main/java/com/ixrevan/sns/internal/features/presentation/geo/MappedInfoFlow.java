/*
 * Flow of InfoPage values, made by collecting a source flow through a FieldMappingCollector that
 * holds the fixed info panel and writes results downstream.
 */
package com.ixrevan.sns.internal.features.presentation.geo;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedInfoFlow implements Flow<InfoPage> {

    public final InfoPanel panel;

    public final Flow source;

    public MappedInfoFlow(Flow source, InfoPanel infoPanel) {
        this.source = source;
        this.panel = infoPanel;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object objCollect = this.source.collect(new FieldMappingCollector(flowCollector, this.panel), continuation);
        // The suspended marker is passed up as is. Any other result becomes Unit.
        return objCollect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCollect : Unit.INSTANCE;
    }
}
