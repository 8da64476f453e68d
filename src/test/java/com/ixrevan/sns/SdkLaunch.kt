package com.ixrevan.sns

import android.os.Looper
import android.widget.ListView
import com.ixrevan.idensic.mobile.sdk.plugin.SNSMobileSdkPlugin
import com.ixrevan.sns.backend.BackendStandIn
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import im.qqvu.xiyou.MainActivity
import io.flutter.plugin.common.MethodCall
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The SDK started as the host app starts it: Dart calls "launch" on the plug-in's channel (played
 * through the engine stand-in) with [token] and the backend stand-in's URL; [toDart] hears what the
 * plug-in sends back to Dart; [beforeSdk] sets up the device before the SDK's activity is started
 * from the intent the launch sent.
 */
internal fun launchSdk(backend: BackendStandIn, token: String = backend.accessToken, toDart: (MethodCall) -> Unit = {},
              beforeSdk: (MainActivity) -> Unit = {}): ActivityController<SNSAppActivity> {
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val dart = main.flutterEngine!!.dartExecutor
    dart.setDartHandler(SNSMobileSdkPlugin.CHANNEL) { message, reply ->
        toDart(message as MethodCall)
        reply?.reply(listOf("success", null))
    }
    var reply: Any? = null
    dart.sendFromDart(SNSMobileSdkPlugin.CHANNEL,
        MethodCall("launch", mapOf("accessToken" to token, "apiUrl" to backend.baseUrl))) { reply = it }
    assertEquals(listOf("success", null), reply)
    beforeSdk(main)
    return Robolectric.buildActivity(SNSAppActivity::class.java, shadowOf(main.application).nextStartedActivity).setup()
}

/** Runs the main looper (its clock moved on by [step] each round) until [condition] holds; gives up after about 30 s. */
fun idleUntil(what: String, step: Duration = Duration.ZERO, condition: () -> Boolean) {
    repeat(1500) {
        shadowOf(Looper.getMainLooper()).idleFor(step)
        if (condition()) return
        Thread.sleep(20)
    }
    fail("timed out waiting for $what")
}

/** The list of the latest popup shown (a document screen's source menu: camera, then gallery). */
fun latestPopupList(): ListView? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.contentView as? ListView
