// Stand-in for Flutter's io.flutter.plugin.common.EventChannel over the stand-in BinaryMessenger. Dart listens
// with the method call "listen" and stops with "cancel"; each event reaches Dart's handler of the channel as
// the envelope List ["success", event].
package io.flutter.plugin.common;

import java.util.Arrays;

public final class EventChannel {
   public interface StreamHandler {
      void onListen(Object arguments, EventSink events);

      void onCancel(Object arguments);
   }

   public interface EventSink {
      void success(Object event);
   }

   private final BinaryMessenger messenger;
   private final String name;

   public EventChannel(BinaryMessenger messenger, String name) {
      this.messenger = messenger;
      this.name = name;
   }

   public void setStreamHandler(StreamHandler handler) {
      new MethodChannel(messenger, name).setMethodCallHandler(handler == null ? null : (call, result) -> {
         if ("listen".equals(call.method)) {
            handler.onListen(call.arguments, new EventSink() {
               @Override
               public void success(Object event) {
                  messenger.send(name, Arrays.asList("success", event), null);
               }
            });
            result.success(null);
         } else if ("cancel".equals(call.method)) {
            handler.onCancel(call.arguments);
            result.success(null);
         } else {
            result.notImplemented();
         }
      });
   }
}
