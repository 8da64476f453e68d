package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class SegmentSendFlow implements U9.g_2 {
   public final U9.g_2 source;
   public final SegmentSender sender;

   public SegmentSendFlow(U9.g_2 flow, SegmentSender segmentSender) {
      this.source = flow;
      this.sender = segmentSender;
   }

   @Override
   public final Object collect(U9.h_2 flowCollector, Continuation continuation) {
      // Each collect adds a SegmentSentLogger tied to the shared sender.
      Object scoped = this.source.collect(new SegmentSentLogger(flowCollector, this.sender), continuation);
      if (scoped == u9.c_2.f()) {
         return scoped;
      }
      return n9.H_2.a;
   }
}
