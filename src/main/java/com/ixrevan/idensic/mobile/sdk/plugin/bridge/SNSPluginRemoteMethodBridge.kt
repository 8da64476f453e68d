package com.ixrevan.idensic.mobile.sdk.plugin.bridge

import android.os.Handler
import android.os.Looper
import com.ixrevan.idensic.mobile.sdk.plugin.logger.SNSLogLevel
import io.flutter.plugin.common.MethodChannel

/**
 * Native → Dart calls of the plug-in on its method channel: log lines, SDK state changes and the
 * SDK's completion. Calls are made on the main thread, as the channel requires.
 */
class SNSPluginRemoteMethodBridge(private val channel: MethodChannel) {

    private val main = Handler(Looper.getMainLooper())

    private fun invoke(method: String, arguments: Any?) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            channel.invokeMethod(method, arguments)
        } else {
            main.post { channel.invokeMethod(method, arguments) }
        }
    }

    fun onLog(level: SNSLogLevel, message: String) =
        invoke("onLog", mapOf("level" to level.remoteLevel, "message" to message))

    fun onStatusChanged(newStatus: String, prevStatus: String) =
        invoke("onStatusChanged", mapOf("newStatus" to newStatus, "prevStatus" to prevStatus))

    fun onComplete(success: Boolean, status: String) =
        invoke("onComplete", mapOf("success" to success, "status" to status))
}
