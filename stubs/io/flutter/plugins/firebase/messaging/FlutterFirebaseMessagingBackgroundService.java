// Stand-in for FlutterFire firebase_messaging's io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
// (a Flutter plug-in module, served by no registry). No background Dart isolate runs here: each message is read
// back from the intent's "notification" extra, as the plug-in does, and kept in the queue the plug-in keeps
// until its isolate starts; takeQueue plays the isolate taking them.
package io.flutter.plugins.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.os.Parcel;

import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

public final class FlutterFirebaseMessagingBackgroundService {
   private static final List<RemoteMessage> messagingQueue = new ArrayList<>();

   public static void enqueueMessageProcessing(Context context, Intent messageIntent, boolean isHighPriority) {
      byte[] bytes = messageIntent.getByteArrayExtra("notification");
      if (bytes == null) {
         return;
      }
      Parcel parcel = Parcel.obtain();
      try {
         parcel.unmarshall(bytes, 0, bytes.length);
         parcel.setDataPosition(0);
         RemoteMessage message = RemoteMessage.CREATOR.createFromParcel(parcel);
         synchronized (messagingQueue) {
            messagingQueue.add(message);
         }
      } finally {
         parcel.recycle();
      }
   }

   /** The background isolate's side: takes the queued messages, oldest first. */
   public static List<RemoteMessage> takeQueue() {
      synchronized (messagingQueue) {
         List<RemoteMessage> taken = new ArrayList<>(messagingQueue);
         messagingQueue.clear();
         return taken;
      }
   }
}
