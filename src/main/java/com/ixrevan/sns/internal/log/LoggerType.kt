package com.ixrevan.sns.internal.log

/** The log targets SnsLog writes to. */
enum class LoggerType {
    ANDROID,
    KIBANA,

    /** The host's log tree (SNSMobileSDK.Builder.withLogTree). */
    HOST,
}
