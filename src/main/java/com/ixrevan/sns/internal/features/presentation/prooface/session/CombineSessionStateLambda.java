/*
 * Merges session parameters, an answer type, an optional bitmap result and a debug flag into one
 * session state value. invoke copies the four inputs into a new instance and evaluates it at once.
 * A present bitmap result always wins over the answer state.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.Bitmap;

import com.ixrevan.sns.internal.features.data.model.common.AnswerType;

import kotlin.coroutines.Continuation;

public final class CombineSessionStateLambda extends v9.m_2 implements D9.q_2 {
   public ProofaceParams params;
   public AnswerType answerType;
   public BitmapResult segment;
   public boolean debug;

   public CombineSessionStateLambda(Continuation continuation) {
      // Arity 5: four values plus the continuation.
      super(5, continuation);
   }

   @Override
   public final Object invoke(Object o, Object o1, Object o2, Object o3, Object o4) {
      ProofaceParams proofaceParams = (ProofaceParams) o;
      AnswerType type = (AnswerType) o1;
      BitmapResult bitmapResult = (BitmapResult) o2;
      // Unboxing the flag throws NullPointerException if it arrives as null.
      boolean isDebug = (Boolean) o3;
      Continuation continuation = (Continuation) o4;
      CombineSessionStateLambda combined = new CombineSessionStateLambda(continuation);
      combined.params = proofaceParams;
      combined.answerType = type;
      combined.segment = bitmapResult;
      combined.debug = isDebug;
      return combined.invokeSuspend(n9.H_2.a);
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      u9.c_2.f();
      n9.s_2.b(obj);
      // When a bitmap result is present, its bitmap is rewrapped with the current debug flag, and
      // params and answerType are ignored.
      if (this.segment != null) {
         Bitmap bitmap = this.segment.bitmap;
         return new BitmapResult(bitmap, this.debug);
      }
      // Reached only when segment is null.
      return new AnswerState(this.params, this.answerType);
   }
}
