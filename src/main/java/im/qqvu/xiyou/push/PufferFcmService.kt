/*
 * Receives FCM messages and splits them on the "type" data field. A call push is parsed into a
 * CallPayload and handed to CallController on the main looper. Every other message goes through
 * forwardNotification, which first stores it in MessageStore if it has a notification. It then
 * sends the message to RemoteMessageRelay when isAppForeground finds the app's process at
 * foreground importance with the keyguard unlocked. Otherwise the message is serialized into an
 * Intent for FlutterFirebaseMessagingBackgroundService. New registration tokens are passed to
 * TokenRelay.
 */
package im.qqvu.xiyou.push

import android.app.ActivityManager
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import im.xiyou.call.CallController
import im.xiyou.call.CallPayload
import io.flutter.plugins.firebase.messaging.ContextHolder
import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService
import messaging.MessageStore
import messaging.RemoteMessageRelay
import messaging.TokenRelay

/**
 * FCM 入口：type=call 的推送在主线程交给 [CallController] 处理来电，
 * 其他消息转发给 Flutter 侧（前台直接投递，否则经 `FlutterFirebaseMessagingBackgroundService`）。
 */
class PufferFcmService : FirebaseMessagingService() {

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        if (data["type"] == "call") {
            val payload = CallPayload.fromData(data)
            Log.i("PufferFcmService", "call push callId=${payload.callId} valid=${payload.isValid} " +
                    "priority=${message.priority}/${message.originalPriority}")
            val ctx = applicationContext
            // FirebaseMessagingService runs onMessageReceived off the main thread, so the call
            // handling is posted to the main looper. The application context is captured first for
            // the lambda to use.
            mainHandler.post { CallController.showIncomingCall(ctx, payload, true) }
            return
        }
        // 非 call push 转发给 flutter（通知 / 通用消息）。
        forwardNotification(message)
    }

    override fun onDeletedMessages() {
        Log.w("PufferFcmService", "FCM deleted messages (offline store overflowed), SSE INIT sync will backfill")
    }

    override fun onNewToken(token: String) {
        TokenRelay.getInstance().post(token)
    }

    /**
     * 转发一条非 call 消息：app 在前台且未锁屏时直接投递，
     * 否则把消息打包进 Intent 交给 FlutterFirebaseMessagingBackgroundService。
     */
    private fun forwardNotification(message: RemoteMessage) {
        val ctx = applicationContext
        // 首次使用时记下 application context
        if (ContextHolder.getApplicationContext() == null) ContextHolder.setApplicationContext(ctx)

        // Only messages with a notification are stored. All messages are still forwarded below.
        if (message.notification != null) {
            MessageStore.getInstance().store(message)
        }

        if (isAppForeground(ctx)) {
            RemoteMessageRelay.getInstance().post(message)
        } else {
            val intent = Intent(ctx, FlutterFirebaseMessagingBackgroundService::class.java)
            val parcel = Parcel.obtain()
            try {
                // The whole RemoteMessage is flattened to a byte array under the "notification"
                // extra. The recycle in finally returns the Parcel to its pool even if writing
                // throws.
                message.writeToParcel(parcel, 0)
                intent.putExtra("notification", parcel.marshall())
            } finally {
                parcel.recycle()
            }
            // The last argument is true only when the sender's original priority was
            // RemoteMessage.PRIORITY_HIGH, whose value is 1.
            FlutterFirebaseMessagingBackgroundService.enqueueMessageProcessing(ctx, intent, message.originalPriority == 1)
        }
    }

    private fun isAppForeground(ctx: Context): Boolean {
        val km = ctx.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager
        // A locked screen counts as background even when the process is in the foreground, so
        // those messages take the background-service path. A missing system service or a null
        // process list also gives false.
        if (km?.isKeyguardLocked == true) return false
        val am = ctx.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        val procs = am.runningAppProcesses ?: return false
        val pkg = ctx.packageName
        return procs.any {
            @Suppress("DEPRECATION")
            it.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                it.pkgList.any { p -> p == pkg }
        }
    }

    companion object {
    }
}
