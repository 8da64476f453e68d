/*
 * Holds the suspension state of LivenessSessionHandler.handleFrame. On resume it records the
 * result, flags the label and re-enters handleFrame with itself.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

public final class HandleFrameContinuation extends v9.d_2 {
   public int index;
   public int count;
   public String status;
   public Object result;
   public int label;
   public final LivenessSessionHandler owner;

   public HandleFrameContinuation(LivenessSessionHandler livenessSessionHandler, v9.d_2 continuation) {
      super(continuation);
      this.owner = livenessSessionHandler;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      this.result = obj;
      // Sign bit marks a resume rather than a fresh call.
      this.label |= Integer.MIN_VALUE;
      return this.owner.handleFrame(this);
   }
}
