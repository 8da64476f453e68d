/*
 * Holds the suspension state of SegmentMappingCollector.emit. collector and segment stay stored
 * here across a suspension. On resume it saves the result, flags the label and calls emit again
 * with itself.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import kotlin.coroutines.Continuation;

public final class SegmentSenderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public kotlinx.coroutines.flow.FlowCollector collector;
   public LivenessSegment segment;
   public final SegmentMappingCollector owner;

   public SegmentSenderContinuation(SegmentMappingCollector segmentMappingCollector, Continuation continuation) {
      super(continuation);
      this.owner = segmentMappingCollector;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // The sign bit marks this call as a resume, so emit restores collector and segment from the
      // fields.
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
