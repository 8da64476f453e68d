package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class SegmentFrameFlow implements U9.g_2 {
   public final U9.g_2 source;
   public final SegmentSender sender;

   public SegmentFrameFlow(U9.A_2 segments, SegmentSender segmentSender) {
      this.source = segments;
      this.sender = segmentSender;
   }

   @Override
   public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
      // Every collector gets its own SegmentMappingCollector bound to the same sender, so all
      // share the sender's counters.
      Object scoped = this.source.collect(new SegmentMappingCollector(flowCollector, this.sender), continuation);
      if (scoped == u9.c_2.f()) {
         return scoped;
      }
      return n9.H_2.a;
   }
}
