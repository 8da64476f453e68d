/*
 * Holds the suspension state of FalseFilterCollector.emit. On resume it saves the result, flags
 * the label and calls emit again with itself.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class MappedAnalysisContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final FalseFilterCollector owner;

   public MappedAnalysisContinuation(FalseFilterCollector falseFilterCollector, Continuation continuation) {
      super(continuation);
      this.owner = falseFilterCollector;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // The false argument is a placeholder; emit takes its real state from this object.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(false, this);
   }
}
