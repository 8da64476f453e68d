/*
 * Serves as the accumulator for the scan in SegmentSender.frameCounts. It ignores each Boolean
 * element and returns the running count plus one. Each value reaching that scan therefore raises
 * the count by one.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class IncrementIndexLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
   public int index;

   public IncrementIndexLambda(Continuation continuation) {
      super(3, continuation);
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      int intValue = ((Number) o).intValue();
      ((Boolean) o1).getClass();
      Continuation continuation = (Continuation) o2;
      IncrementIndexLambda total = new IncrementIndexLambda(continuation);
      total.index = intValue;
      return total.invokeSuspend(kotlin.Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
      kotlin.ResultKt.throwOnFailure(obj);
      // For example, 4 becomes 5. At Integer.MAX_VALUE the sum wraps to a negative value.
      return kotlin.coroutines.jvm.internal.Boxing.boxInt(index + 1);
   }
}
