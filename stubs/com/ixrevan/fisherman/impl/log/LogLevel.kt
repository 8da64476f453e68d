// Part of the stand-in for the device-fingerprint module (see FishermanSDK.kt): its log levels.
package com.ixrevan.fisherman.impl.log

enum class LogLevel { VERBOSE, WARN }
