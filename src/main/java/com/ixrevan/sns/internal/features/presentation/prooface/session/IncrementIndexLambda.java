package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class IncrementIndexLambda extends v9.m_2 implements D9.o_2 {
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
      return total.invokeSuspend(n9.H_2.a);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      u9.c_2.f();
      n9.s_2.b(obj);
      // Returns the previous count plus one, e.g. 4 becomes 5. Integer.MAX_VALUE wraps to
      // Integer.MIN_VALUE.
      return v9.b_2.d(index + 1);
   }
}
