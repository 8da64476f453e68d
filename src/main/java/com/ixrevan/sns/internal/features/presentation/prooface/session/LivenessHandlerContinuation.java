/*
 * Holds the suspension state of GatheringViewModel.gatherImages. When resumed, it stores the
 * result, sets the label's sign bit and calls gatherImages again with itself.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

public final class LivenessHandlerContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
   public Object result;
   public int label;
   public final GatheringViewModel owner;

   public LivenessHandlerContinuation(GatheringViewModel gatheringViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
      super(continuation);
      this.owner = gatheringViewModel;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Marks this object as a resumed continuation for gatherImages.
      this.label |= Integer.MIN_VALUE;
      return this.owner.gatherImages(this);
   }
}
