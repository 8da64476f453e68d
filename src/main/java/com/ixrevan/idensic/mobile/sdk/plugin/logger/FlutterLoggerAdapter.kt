/*
 * Adapts the SDK logger interface to the plugin bridge, so each log call becomes a level-tagged
 * message sent through the bridge.
 */
package com.ixrevan.idensic.mobile.sdk.plugin.logger

import com.ixrevan.idensic.mobile.sdk.plugin.bridge.SNSPluginRemoteMethodBridge
import com.ixrevan.sns.internal.log.Logger

internal class FlutterLoggerAdapter(private val methodBridge: SNSPluginRemoteMethodBridge) : Logger {

    /**
     * Only the message and its level reach the bridge; the tag and throwable from each override
     * are dropped.
     */
    private fun log(level: SNSLogLevel, message: String) {
        methodBridge.onLog(level, message)
    }

    override fun d(tag: String, message: String, throwable: Throwable?) =
        log(SNSLogLevel.Debug, message)

    override fun e(tag: String, message: String, throwable: Throwable?) =
        log(SNSLogLevel.Error, message)

    override fun i(tag: String, message: String, throwable: Throwable?) =
        log(SNSLogLevel.Info, message)

    override fun v(tag: String, message: String, throwable: Throwable?) =
        log(SNSLogLevel.Verbose, message)

    override fun w(tag: String, message: String, throwable: Throwable?) =
        log(SNSLogLevel.Warning, message)
}
