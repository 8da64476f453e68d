/*
 * Adapts SegmentSender.segments for collection. Each collector is wrapped in a
 * SegmentMappingCollector bound to the sender. SegmentSender runs this flow upstream of flowOn, on
 * its limited dispatcher.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class SegmentFrameFlow implements kotlinx.coroutines.flow.Flow {
   public final kotlinx.coroutines.flow.Flow source;
   public final SegmentSender sender;

   /**
    * The shared flow is stored only as a Flow, so nothing here can emit into it.
    */
   public SegmentFrameFlow(kotlinx.coroutines.flow.MutableSharedFlow segments, SegmentSender segmentSender) {
      this.source = segments;
      this.sender = segmentSender;
   }

   @Override
   public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
      // A new SegmentMappingCollector is created for each collection, so nothing is shared between
      // collectors.
      Object scoped = this.source.collect(new SegmentMappingCollector(flowCollector, this.sender), continuation);
      if (scoped == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return scoped;
      }
      return kotlin.Unit.INSTANCE;
   }
}
