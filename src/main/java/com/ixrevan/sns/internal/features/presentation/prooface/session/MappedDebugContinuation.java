/*
 * Holds the suspension state of SegmentSentLogger.emit. On resume it stores the result, flags the
 * label and calls emit again with itself.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class MappedDebugContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final SegmentSentLogger owner;

   public MappedDebugContinuation(SegmentSentLogger segmentSentLogger, Continuation continuation) {
      super(continuation);
      this.owner = segmentSentLogger;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Marks a resume rather than a new emit call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
