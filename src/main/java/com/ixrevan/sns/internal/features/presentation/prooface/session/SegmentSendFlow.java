/*
 * Adds the SegmentSentLogger stage to the segment pipeline. Each downstream collector is wrapped
 * in a logger bound to the sender, then the source, the dispatcher-shifted segment flow, is
 * collected. MappedAnalysisFlow sits directly downstream of this stage.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class SegmentSendFlow implements kotlinx.coroutines.flow.Flow {
   public final kotlinx.coroutines.flow.Flow source;
   public final SegmentSender sender;

   public SegmentSendFlow(kotlinx.coroutines.flow.Flow flow, SegmentSender segmentSender) {
      this.source = flow;
      this.sender = segmentSender;
   }

   @Override
   public final Object collect(kotlinx.coroutines.flow.FlowCollector flowCollector, Continuation continuation) {
      Object scoped = this.source.collect(new SegmentSentLogger(flowCollector, this.sender), continuation);
      // Passes back the suspension marker; otherwise completes with Unit.
      if (scoped == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
         return scoped;
      }
      return kotlin.Unit.INSTANCE;
   }
}
