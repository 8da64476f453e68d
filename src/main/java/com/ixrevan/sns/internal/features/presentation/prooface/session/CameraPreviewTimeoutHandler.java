package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.log.SnsLog;

import kotlin.coroutines.Continuation;

public final class CameraPreviewTimeoutHandler extends v9.m_2 implements D9.o_2 {
   public Throwable error;

   @Override
   public final Object invoke(Object o, Object o1, Object o2) {
      U9.h_2 flowCollector = (U9.h_2) o;
      Throwable throwable = (Throwable) o1;
      Continuation continuation = (Continuation) o2;
      CameraPreviewTimeoutHandler instance = new CameraPreviewTimeoutHandler(continuation);
      instance.error = throwable;
      instance.invokeSuspend(n9.H_2.a);
      // invokeSuspend always throws, so this line is never reached.
      throw null;
   }

   @Override
   public final Object invokeSuspend(Object obj) {
      try {
         u9.c_2.f();
         n9.s_2.b(obj);
         Throwable throwable = this.error;
         // A timeout while waiting for the camera preview is reported as its own exception
         if (throwable instanceof R9.d1_2) {
            R9.d1_2 timeout = (R9.d1_2) throwable;
            SnsLog.logger.delegate.d("Prooface", "ImageGathering phase: Camera preview init timeout.", timeout);
            throw new CameraPreviewTimeoutException(timeout);
         }
         // Any other error is rethrown unchanged. A null error surfaces as a NullPointerException.
         throw throwable;
      } catch (Throwable thrown) {
         // sneakyThrow never returns. Its return type only lets this line read as a throw.
         throw sneakyThrow(thrown);
      }
   }

   public CameraPreviewTimeoutHandler(Continuation continuation) {
      super(3, continuation);
   }

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
