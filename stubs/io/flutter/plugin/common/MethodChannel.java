// Stand-in for Flutter's io.flutter.plugin.common.MethodChannel over the stand-in BinaryMessenger. A reply is
// the envelope List ["success", result] or ["error", code, message, details], or null for not implemented,
// as Flutter's standard method codec frames it.
package io.flutter.plugin.common;

import java.util.Arrays;

public class MethodChannel {
   public interface MethodCallHandler {
      void onMethodCall(MethodCall call, Result result);
   }

   public interface Result {
      void success(Object result);

      void error(String errorCode, String errorMessage, Object errorDetails);

      void notImplemented();
   }

   private final BinaryMessenger messenger;
   private final String name;

   public MethodChannel(BinaryMessenger messenger, String name) {
      this.messenger = messenger;
      this.name = name;
   }

   public void setMethodCallHandler(MethodCallHandler handler) {
      messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
         MethodCall call = (MethodCall) message;
         try {
            handler.onMethodCall(call, replying(reply));
         } catch (RuntimeException e) {
            reply.reply(Arrays.asList("error", "error", e.getMessage(), null));
         }
      });
   }

   /** Calls a method on the Dart side of the channel; its reply is not read. */
   public void invokeMethod(String method, Object arguments) {
      messenger.send(name, new MethodCall(method, arguments), null);
   }

   static Result replying(BinaryMessenger.BinaryReply reply) {
      return new Result() {
         private boolean replied;

         private void once(Object envelope) {
            if (replied) {
               throw new IllegalStateException("Reply already submitted");
            }
            replied = true;
            reply.reply(envelope);
         }

         @Override
         public void success(Object result) {
            once(Arrays.asList("success", result));
         }

         @Override
         public void error(String errorCode, String errorMessage, Object errorDetails) {
            once(Arrays.asList("error", errorCode, errorMessage, errorDetails));
         }

         @Override
         public void notImplemented() {
            once(null);
         }
      };
   }
}
