/*
 * Converts a camera preview timeout into CameraPreviewTimeoutException and rethrows every other
 * error unchanged. It takes the collector, the caught throwable and a continuation, so it can
 * serve as an error handler on a flow. invoke builds a fresh instance for each call, stores the
 * throwable in error and runs invokeSuspend. Every path through invokeSuspend ends in a throw.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.log.SnsLog;

import kotlin.coroutines.Continuation;

public final class CameraPreviewTimeoutHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
   /**
    * The throwable given to invoke. invokeSuspend reads it once to choose what to throw.
    */
   public Throwable error;

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      kotlinx.coroutines.flow.FlowCollector flowCollector = (kotlinx.coroutines.flow.FlowCollector) o;
      Throwable throwable = (Throwable) o1;
      Continuation continuation = (Continuation) o2;
      CameraPreviewTimeoutHandler instance = new CameraPreviewTimeoutHandler(continuation);
      instance.error = throwable;
      instance.invokeSuspend(kotlin.Unit.INSTANCE);
      throw null;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      try {
         kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
         // If the resume value carries a failure, that failure is rethrown here, before the stored
         // error is examined.
         kotlin.ResultKt.throwOnFailure(obj);
         Throwable throwable = this.error;
         // A timeout while waiting for the camera preview is reported as its own exception
         if (throwable instanceof kotlinx.coroutines.TimeoutCancellationException) {
            kotlinx.coroutines.TimeoutCancellationException timeout = (kotlinx.coroutines.TimeoutCancellationException) throwable;
            SnsLog.logger.d("Prooface", "ImageGathering phase: Camera preview init timeout.", timeout);
            throw new CameraPreviewTimeoutException(timeout);
         }
         // Any other throwable, including other kinds of cancellation, propagates as it is.
         throw throwable;
      } catch (Throwable thrown) {
         // The catch also receives the CameraPreviewTimeoutException thrown above. sneakyThrow
         // rethrows it unchanged, so checked throwables escape without a throws clause.
         throw sneakyThrow(thrown);
      }
   }

   public CameraPreviewTimeoutHandler(Continuation continuation) {
      // 3 is the lambda's arity: collector, throwable and continuation.
      super(3, continuation);
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
