package com.ixrevan.sns.core

/** A module plugged into the SDK; the SDK finds it by its class name. */
interface SNSModule

/** The core module's options: with [skipGeolocationForm] the address found by location is sent without showing the form. */
class SNSCoreModule @JvmOverloads constructor(private val skipGeolocationForm: Boolean = false) : SNSModule {
    fun isSkipGeolocationForm(): Boolean = skipGeolocationForm
}
