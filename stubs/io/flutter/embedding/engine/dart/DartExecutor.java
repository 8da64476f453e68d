// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor: the engine's messenger, with a handler
// table per side, and the start of a Dart entrypoint. No Dart VM runs: an entrypoint is played by the Java code
// registered under its function name with playEntrypoint.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

public class DartExecutor implements BinaryMessenger {
   public static final class DartEntrypoint {
      public final String pathToBundle;
      public final String dartEntrypointFunctionName;

      public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
         this.pathToBundle = pathToBundle;
         this.dartEntrypointFunctionName = dartEntrypointFunctionName;
      }
   }

   private static final Map<String, Consumer<DartExecutor>> entrypoints = new ConcurrentHashMap<>();
   private final Map<String, BinaryMessageHandler> platformHandlers = new TreeMap<>();
   private final Map<String, BinaryMessageHandler> dartHandlers = new TreeMap<>();
   private boolean executingDart;

   /** Registers the code that plays a Dart entrypoint function (null removes it). */
   public static void playEntrypoint(String functionName, Consumer<DartExecutor> dart) {
      if (dart == null) {
         entrypoints.remove(functionName);
      } else {
         entrypoints.put(functionName, dart);
      }
   }

   public BinaryMessenger getBinaryMessenger() {
      return this;
   }

   public void executeDartEntrypoint(DartEntrypoint entrypoint) {
      if (executingDart) {
         return;
      }
      executingDart = true;
      Consumer<DartExecutor> dart = entrypoints.get(entrypoint.dartEntrypointFunctionName);
      if (dart != null) {
         dart.accept(this);
      }
   }

   /** The channels that have a platform handler. */
   public synchronized Set<String> getChannels() {
      return new java.util.TreeSet<>(platformHandlers.keySet());
   }

   @Override
   public void send(String channel, Object message, BinaryReply callback) {
      deliver(dartHandlers, channel, message, callback);
   }

   @Override
   public void sendFromDart(String channel, Object message, BinaryReply callback) {
      deliver(platformHandlers, channel, message, callback);
   }

   @Override
   public synchronized void setMessageHandler(String channel, BinaryMessageHandler handler) {
      put(platformHandlers, channel, handler);
   }

   @Override
   public synchronized void setDartHandler(String channel, BinaryMessageHandler handler) {
      put(dartHandlers, channel, handler);
   }

   private static void put(Map<String, BinaryMessageHandler> handlers, String channel, BinaryMessageHandler handler) {
      if (handler == null) {
         handlers.remove(channel);
      } else {
         handlers.put(channel, handler);
      }
   }

   private void deliver(Map<String, BinaryMessageHandler> handlers, String channel, Object message, BinaryReply callback) {
      BinaryMessageHandler handler;
      synchronized (this) {
         handler = handlers.get(channel);
      }
      BinaryReply reply = callback != null ? callback : ignored -> { };
      // Handlers run at once on the caller's thread and their exceptions reach the caller, unlike
      // Flutter, whose messenger runs handlers on the platform thread and logs what they throw.
      if (handler == null) {
         reply.reply(null);
      } else {
         handler.onMessage(message, reply);
      }
   }
}
