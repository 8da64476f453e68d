package im.xiyou.call;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import app.callsupport.NotificationChannels;

import im.qqvu.xiyou.R;

import kotlin.Unit;

/**
 * Foreground service that keeps the process alive for the length of a call. Its notification is
 * the incoming-call one (full-screen intent, Answer and Decline) while CallController has a call
 * ringing, else the ongoing-call one ("Calling…" until markConnected, then "In call"). The
 * notification's actions come back here and go to CallController.
 */
public final class CallForegroundService extends Service {
   public static final Companion companion = new Companion();
   public static final int NOTIFICATION_ID = 7301;
   public static final String ACTION_ANSWER = "im.xiyou.call.ANSWER";
   public static final String ACTION_DECLINE = "im.xiyou.call.DECLINE";

   /** What the notification shows; start and markConnected set them before the service runs. */
   public static boolean video;
   public static String displayName = "";
   public static boolean connected;
   public static boolean running;

   public static final class Companion {
      public final void start(Context context, boolean isVideo, String name) {
         video = isVideo;
         displayName = name;
         connected = false;
         Intent intent = new Intent(context, CallForegroundService.class);
         if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent);
         } else {
            context.startService(intent);
         }
      }

      public final void markConnected(Context context) {
         connected = true;
         // Only a running service has a notification to update.
         if (running) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, buildNotification(context));
         }
      }

      public final void stop(Context context) {
         context.stopService(new Intent(context, CallForegroundService.class));
      }
   }

   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      String action = intent != null ? intent.getAction() : null;
      long callId = intent != null ? intent.getLongExtra("callId", 0L) : 0L;
      if (ACTION_ANSWER.equals(action)) {
         CallController.INSTANCE.answer(this, callId, true);
      } else if (ACTION_DECLINE.equals(action)) {
         CallController.INSTANCE.decline(this, callId);
      } else {
         running = true;
         startForeground(NOTIFICATION_ID, buildNotification(this));
      }
      return START_NOT_STICKY;
   }

   @Override
   public void onDestroy() {
      running = false;
      stopForeground(true);
      super.onDestroy();
   }

   @Override
   public IBinder onBind(Intent intent) {
      return null;
   }

   public static Notification buildNotification(Context context) {
      CallPayload ringing = CallController.INSTANCE.getRinging();
      String channel = ringing != null ? "calls_incoming" : "calls_ongoing";
      // Ringing needs a heads-up channel; the ongoing call stays quiet.
      NotificationChannels.instance.createChannel(context, channel,
              context.getString(ringing != null ? R.string.call_channel_incoming : R.string.call_channel_ongoing),
              ringing != null ? NotificationManager.IMPORTANCE_HIGH : NotificationManager.IMPORTANCE_LOW,
              ch -> Unit.INSTANCE);
      NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channel)
              .setSmallIcon(android.R.drawable.sym_action_call)
              .setContentTitle(displayName)
              .setOngoing(true)
              .setCategory(NotificationCompat.CATEGORY_CALL);
      if (ringing == null) {
         return builder.setContentText(context.getString(connected ? R.string.call_connected : R.string.call_connecting))
                 .setPriority(NotificationCompat.PRIORITY_LOW)
                 .build();
      }
      builder.setContentText(context.getString(video ? R.string.call_incoming_video : R.string.call_incoming_voice))
              .setPriority(NotificationCompat.PRIORITY_MAX)
              .addAction(0, context.getString(R.string.call_answer), action(context, ACTION_ANSWER, ringing.getCallId()))
              .addAction(0, context.getString(R.string.call_decline), action(context, ACTION_DECLINE, ringing.getCallId()));
      // In the background the call takes the screen (over the lock screen too); in the foreground a heads-up is enough.
      Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      if (!CallController.INSTANCE.getAppForeground() && launch != null) {
         launch.putExtra("callId", ringing.getCallId());
         builder.setFullScreenIntent(PendingIntent.getActivity(context, 0, launch,
                 PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE), true);
      }
      return builder.build();
   }

   private static PendingIntent action(Context context, String action, long callId) {
      Intent intent = new Intent(context, CallForegroundService.class).setAction(action).putExtra("callId", callId);
      return PendingIntent.getService(context, action.hashCode(), intent,
              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
   }
}
