package com.ixrevan.sns.core.data.listener

/** What the SDK tells the host while the applicant goes through the steps. */
sealed class SNSEvent {
    /** The applicant chose the issuing country [code]; [isPrefilled] when it was given beforehand. */
    data class CountrySelected(val code: String, val isPrefilled: Boolean) : SNSEvent()
}

/** The host's handler of the SDK's events (SNSMobileSDK.Builder.withEventHandler). */
fun interface SNSEventHandler {
    fun onEvent(event: SNSEvent)
}
