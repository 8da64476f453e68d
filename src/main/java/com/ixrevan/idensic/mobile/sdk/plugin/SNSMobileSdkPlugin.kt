package com.ixrevan.idensic.mobile.sdk.plugin

import android.content.Context
import com.ixrevan.idensic.mobile.sdk.plugin.bridge.SNSPluginRemoteMethodBridge
import com.ixrevan.idensic.mobile.sdk.plugin.extension.withLogTree
import com.ixrevan.idensic.mobile.sdk.plugin.logger.FlutterLoggerAdapter
import com.ixrevan.sns.core.SNSMobileSDK
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * The plug-in's entry on its method channel. Dart's "launch" call ({accessToken, apiUrl}) builds
 * the SDK with the host's token and base URL, its log lines going back to Dart through the
 * bridge, and launches it; state changes and the completion go back on the same channel.
 */
class SNSMobileSdkPlugin(private val context: Context) {

    fun register(messenger: BinaryMessenger) {
        val channel = MethodChannel(messenger, CHANNEL)
        val bridge = SNSPluginRemoteMethodBridge(channel)
        channel.setMethodCallHandler { call, result ->
            when (call.method) {
                "launch" -> {
                    val token = call.argument<String>("accessToken")
                    val apiUrl = call.argument<String>("apiUrl")
                    if (token == null || apiUrl == null) {
                        result.error("bad_arguments", "accessToken and apiUrl are required", null)
                        return@setMethodCallHandler
                    }
                    SNSMobileSDK.Builder(context)
                        .withAccessToken(token)
                        .withBaseUrl(apiUrl)
                        .withLogTree(FlutterLoggerAdapter(bridge) as com.ixrevan.sns.internal.log.Logger?)
                        .withHandlers(
                            onStateChanged = { new, prev -> bridge.onStatusChanged(new.toString(), prev.toString()) },
                            onCompleted = { res, state -> bridge.onComplete(res is SNSCompletionResult.SuccessTermination, state.toString()) },
                        )
                        .build()
                        .launch()
                    result.success(null)
                }
                else -> result.notImplemented()
            }
        }
    }

    companion object {
        const val CHANNEL = "com.ixrevan.idensic/mobile_sdk"
    }
}
