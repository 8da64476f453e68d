/*
 * Suspend predicate that checks whether a frame count has reached the sender's maxFrames. create
 * and invoke each build a fresh instance carrying the count, and invokeSuspend makes the
 * comparison.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class MinimumFramesReachedLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
   public int count;
   public final SegmentSender sender;

   public MinimumFramesReachedLambda(SegmentSender segmentSender, Continuation continuation) {
      super(2, continuation);
      this.sender = segmentSender;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      MinimumFramesReachedLambda flow = new MinimumFramesReachedLambda(this.sender, continuation);
      // create stores the count without running the check. invoke below does both in one step.
      flow.count = ((Number) value).intValue();
      return flow;
   }

   @Override
   public final Object invoke(Object obj, Object obj2) {
      int intValue = ((Number) obj).intValue();
      Continuation continuation = (Continuation) obj2;
      MinimumFramesReachedLambda flow = new MinimumFramesReachedLambda(this.sender, continuation);
      flow.count = intValue;
      return flow.invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      kotlin.ResultKt.throwOnFailure(obj);
      // With maxFrames 10, a count of 9 gives false, and 10 or 11 gives true. If maxFrames is 0 or
      // less, every non-negative count gives true.
      return kotlin.coroutines.jvm.internal.Boxing.boxBoolean(count >= sender.maxFrames);
   }
}
