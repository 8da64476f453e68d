/*
 * Log levels, each carrying the string name sent to the remote side.
 */
package com.ixrevan.idensic.mobile.sdk.plugin.logger

enum class SNSLogLevel(val remoteLevel: String) {
    Error("Error"),
    Warning("Warning"),
    Info("Info"),
    Debug("Debug"),
    Verbose("Verbose")
}
