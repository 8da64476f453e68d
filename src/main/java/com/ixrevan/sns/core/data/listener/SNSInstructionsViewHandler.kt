package com.ixrevan.sns.core.data.listener

import android.content.Context
import android.view.View

/**
 * The host's own instruction views: asked for each scene of a step (with the document type and
 * country), it returns the view to show in place of the SDK's, or null to keep the SDK's.
 */
fun interface SNSInstructionsViewHandler {
    fun onVerificationStep(context: Context, step: String, idDocType: String, scene: String, position: String, country: String): View?

    enum class Position(val value: String) { FULLSCREEN("fullscreen") }
}
