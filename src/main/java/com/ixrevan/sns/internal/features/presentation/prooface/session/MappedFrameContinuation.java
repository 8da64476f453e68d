/*
 * Holds the suspension state of NetworkResultFilter.emit. When resumed, it saves the result, sets
 * the label's sign bit and re-enters emit with itself.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class MappedFrameContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final NetworkResultFilter owner;

   public MappedFrameContinuation(NetworkResultFilter networkResultFilter, Continuation continuation) {
      super(continuation);
      this.owner = networkResultFilter;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // The sign bit tells emit to continue from the saved label.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
