package com.ixrevan.sns.internal.features.data.model.common

/** The liveness server's answer about a session, by its [value] on the wire. */
enum class AnswerType(val value: String) {
    Green("GREEN"), Yellow("YELLOW"), Red("RED"), Error("ERROR"), Ignored("IGNORED")
}
