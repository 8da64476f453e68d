// Stand-in for Flutter's engine messenger (io.flutter.plugin.common.BinaryMessenger): no Flutter engine is served
// by any registry. Messages travel as Java objects instead of codec-encoded bytes: a MethodCall, or a reply
// envelope (see MethodChannel and EventChannel). The Dart side is played by code that calls sendFromDart and
// setDartHandler.
package io.flutter.plugin.common;

public interface BinaryMessenger {
   interface BinaryMessageHandler {
      void onMessage(Object message, BinaryReply reply);
   }

   interface BinaryReply {
      void reply(Object reply);
   }

   /** Sends a message from the platform to the Dart handler of the channel; with none, the reply is null. */
   void send(String channel, Object message, BinaryReply callback);

   /** Registers (or, with null, removes) the platform handler of a channel. */
   void setMessageHandler(String channel, BinaryMessageHandler handler);

   /** Dart's side: sends a message to the platform handler of the channel; with none, the reply is null. */
   void sendFromDart(String channel, Object message, BinaryReply callback);

   /** Dart's side: registers the Dart handler that receives what the platform sends on the channel. */
   void setDartHandler(String channel, BinaryMessageHandler handler);
}
