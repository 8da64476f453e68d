package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class MinimumFramesReachedLambda extends v9.m_2 implements Function2 {
   public int count;
   public final SegmentSender sender;

   public MinimumFramesReachedLambda(SegmentSender segmentSender, Continuation continuation) {
      super(2, continuation);
      this.sender = segmentSender;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      MinimumFramesReachedLambda flow = new MinimumFramesReachedLambda(this.sender, continuation);
      // Each call builds a fresh instance, so counts from different invocations never mix.
      flow.count = ((Number) value).intValue();
      return flow;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      int intValue = ((Number) obj).intValue();
      Continuation continuation = (Continuation) obj2;
      MinimumFramesReachedLambda flow = new MinimumFramesReachedLambda(this.sender, continuation);
      flow.count = intValue;
      return flow.invokeSuspend(n9.H_2.a);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      u9.c_2.f();
      n9.s_2.b(obj);
      // True once count reaches maxFrames. With maxFrames 5, a count of 4 gives false and 5 gives
      // true.
      return v9.b_2.a(count >= sender.maxFrames);
   }
}
