package im.xiyou.call

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.callsupport.CallEvents
import app.callsupport.DeclineEngine
import app.callsupport.KeyguardHelper

/**
 * The native call state machine: at most one incoming call ringing and one call in progress.
 * CallLedger keeps per-call marks, so the push and Dart's report of the same call ring once and an
 * ended call never rings again. Every change reaches Dart as a CallEvents map through
 * CallPlugin.sendEvent (queued while Dart is away). A ringing call shows through
 * CallForegroundService's notification; while Dart is away CallRingWatcher listens for the
 * remote hang-up and a decline goes through DeclineEngine's headless Dart.
 */
object CallController {
    private val mainHandler = Handler(Looper.getMainLooper())

    /** The incoming call that is ringing, until it is answered or ends. */
    var ringing: CallPayload? = null
        private set

    /** The call in progress: an outgoing one, or an answered incoming one. */
    var active: CallPayload? = null
        private set

    /** An incoming call that Dart has not taken yet, and whether it was answered on the notification. */
    private var pending: CallPayload? = null
    private var pendingAnswered = false

    /** Pushed by AppForeground; the incoming-call notification takes the screen only in the background. */
    var appForeground = false
        private set

    fun startOutgoing(payload: CallPayload) {
        // Marked outgoing, so the server's push of our own call is not rung.
        CallLedger.INSTANCE.markSeen(payload.callKey, true)
        active = payload
    }

    /** Dart's report of an incoming call it heard of itself; rung the same way as a push. */
    fun reportIncoming(context: Context, payload: CallPayload, fromPush: Boolean) {
        showIncomingCall(context, payload, fromPush)
    }

    fun showIncomingCall(context: Context, payload: CallPayload, fromPush: Boolean) {
        val key = payload.callKey
        if (!payload.isValid || payload.isExpired) {
            Log.w("CallController", "drop incoming $key valid=${payload.isValid} fromPush=$fromPush")
            return
        }
        val entry = CallLedger.INSTANCE.get(key)
        // An ended call, our own outgoing call, or the call already ringing or in progress.
        if (entry != null && (entry.terminal || entry.outgoing) || ringing?.callKey == key || active?.callKey == key) {
            Log.i("CallController", "incoming $key already known fromPush=$fromPush")
            return
        }
        if (ringing != null || active != null) {
            // Busy: Dart hears of the second call; it is marked ended so a repeated push stays quiet.
            CallLedger.INSTANCE.markTerminal(key)
            CallPlugin.INSTANCE.sendEvent(CallEvents.instance.eventParamsFromPayload("incomingBusy", payload))
            return
        }
        CallLedger.INSTANCE.markSeen(key, false)
        ringing = payload
        pending = payload
        pendingAnswered = false
        try {
            CallForegroundService.companion.start(context, payload.isVideo, payload.displayName)
        } catch (e: IllegalStateException) {
            // Android 12+ refuses a foreground service started from the background (e.g. by a
            // normal-priority push). The mark is dropped so Dart's own report can ring the call later.
            Log.w("CallController", "cannot ring $key: ${e.message}")
            CallLedger.INSTANCE.remove(key)
            ringing = null
            pending = null
            return
        }
        // With Dart online, Dart watches the call itself (CallPlugin.onListen stops the watcher).
        if (!CallPlugin.INSTANCE.hasListener()) CallRingWatcher.start(payload)
        CallPlugin.INSTANCE.sendEvent(CallEvents.instance.eventParamsFromPayload("incomingDisplayed", payload))
        // The local timeout: a call still ringing at its expireAt ends unanswered.
        mainHandler.postDelayed({
            if (ringing === payload) reportEnd(context, payload.callId, "unanswered")
        }, payload.expireAtMs - System.currentTimeMillis())
    }

    fun answer(context: Context, callId: Long, fromNotification: Boolean) {
        val payload = ringing?.takeIf { it.callId == callId } ?: return
        ringing = null
        active = payload
        CallRingWatcher.stop("answered")
        // Answered by Dart, Dart has the call; answered on the notification, Dart takes it later.
        if (fromNotification) pendingAnswered = true else pending = null
        CallPlugin.INSTANCE.sendEvent(CallEvents.instance.eventParamsWithCallId("answered", callId))
        // The notification turns into the ongoing-call one.
        CallForegroundService.companion.start(context, payload.isVideo, payload.displayName)
        if (fromNotification) {
            if (KeyguardHelper.INSTANCE.isLocked(context)) KeyguardHelper.INSTANCE.keepUnlocked(context)
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                context.startActivity(it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("callId", callId))
            }
        }
    }

    /** The notification's Decline: with Dart away, a headless Dart tells the server. */
    fun decline(context: Context, callId: Long) {
        val payload = ringing?.takeIf { it.callId == callId } ?: return
        if (!CallPlugin.INSTANCE.hasListener()) {
            DeclineEngine.instance.start(context, payload) { ok ->
                Log.i("CallController", "decline callId=$callId delivered=$ok")
            }
        }
        finish(context, payload, "declined")
    }

    /** Dart ends a call; false when the call is not one this controller holds. */
    fun endCall(context: Context, callId: Long, reason: String?): Boolean {
        val payload = listOfNotNull(ringing, active).firstOrNull { it.callId == callId } ?: return false
        finish(context, payload, reason ?: "ended")
        return true
    }

    /** The call ended elsewhere (remote hang-up seen by CallRingWatcher, or the local timeout). */
    fun reportEnd(context: Context, callId: Long, reason: String) {
        val payload = listOfNotNull(ringing, active).firstOrNull { it.callId == callId } ?: return
        finish(context, payload, reason)
    }

    /** The pending incoming call as its map plus "answered", once; null if none or another callId. */
    fun consumePendingIncoming(callId: Long?): Any? {
        val payload = pending ?: return null
        if (callId != null && callId != payload.callId) return null
        pending = null
        return payload.toMap() + ("answered" to pendingAnswered)
    }

    fun setAppForeground(context: Context, foreground: Boolean) {
        appForeground = foreground
        Log.i("CallController", "app foreground=$foreground ringing=${ringing?.callId}")
    }

    private fun finish(context: Context, payload: CallPayload, reason: String) {
        if (ringing === payload) ringing = null
        if (active === payload) active = null
        if (pending === payload) pending = null
        CallRingWatcher.stop(reason)
        CallLedger.INSTANCE.markTerminal(payload.callKey)
        CallForegroundService.companion.stop(context)
        KeyguardHelper.INSTANCE.dismiss()
        val event = if (reason == "declined") "declined" else "ended"
        CallPlugin.INSTANCE.sendEvent(CallEvents.instance.eventParamsWithCallId(event, payload.callId, "reason" to reason))
    }
}
