package com.ixrevan.sns.core

import android.content.Context
import android.content.Intent
import com.ixrevan.sns.core.data.listener.SNSEventHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.data.model.SNSInitConfig
import com.ixrevan.sns.core.data.model.SNSSDKState
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.core.theme.SNSCustomizationTheme
import com.ixrevan.sns.core.theme.SNSJsonCustomization
import com.ixrevan.sns.internal.log.Logger
import com.ixrevan.sns.internal.log.LoggerType
import com.ixrevan.sns.internal.log.SnsLog
import java.util.Locale
import com.ixrevan.sns.internal.core.common.SNSSdkState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Asks the host for a new access token when the session's token expires; null gives up. */
fun interface TokenExpirationHandler {
    fun onTokenExpired(): String?
}

/** Where the SDK's look came from, reported at init. */
class SNSCustomizationSource(val type: String)

/**
 * The SDK's entry: the host builds it with [Builder] and launches it; it opens SNSAppActivity,
 * which opens the session and shows the steps the server names.
 */
object SNSMobileSDK {

    /** The host styled the SDK through XML theme attributes. */
    @JvmStatic
    @Volatile
    var xmlThemeUsed: Boolean = false

    @JvmStatic
    @Volatile
    var customizationSource: SNSCustomizationSource? = null

    @JvmStatic
    @Volatile
    var isDebug: Boolean = false

    @JvmStatic
    @Volatile
    var tokenExpirationHandler: TokenExpirationHandler? = null

    class Builder(private val context: Context) {
        private var accessToken: String? = null
        private var apiUrl: String? = null
        private var locale: Locale = Locale.getDefault()
        private var logTree: Logger? = null
        private var debug = false
        private var onStateChanged: ((SNSSDKState, SNSSDKState) -> Unit)? = null
        private var onCompleted: ((SNSCompletionResult, SNSSDKState) -> Unit)? = null
        private var theme: SNSCustomizationTheme? = null
        private var onTokenExpiration: TokenExpirationHandler? = null
        private var eventHandler: SNSEventHandler? = null

        fun withAccessToken(token: String, onTokenExpiration: TokenExpirationHandler? = null) = apply {
            accessToken = token
            this.onTokenExpiration = onTokenExpiration
        }

        /** The backend's base URL; a missing trailing "/" is added. */
        fun withBaseUrl(url: String) = apply { apiUrl = if (url.endsWith("/")) url else "$url/" }

        fun withLocale(locale: Locale) = apply { this.locale = locale }

        /** Every SDK log line also goes to [logTree]. */
        fun withLogTree(logTree: Logger) = apply { this.logTree = logTree }

        fun withDebug(debug: Boolean) = apply { this.debug = debug }

        fun withHandlers(
            onStateChanged: ((new: SNSSDKState, prev: SNSSDKState) -> Unit)? = null,
            onCompleted: ((result: SNSCompletionResult, state: SNSSDKState) -> Unit)? = null,
        ) = apply {
            this.onStateChanged = onStateChanged
            this.onCompleted = onCompleted
        }

        /** Hears the SDK's events (the country the applicant chose, …). */
        fun withEventHandler(handler: SNSEventHandler?) = apply { eventHandler = handler }

        /** The host's look: colours, fonts and metrics for the screens (SNSCustomizationThemeImpl). */
        fun withTheme(theme: SNSCustomizationTheme?) = apply { this.theme = theme }

        fun build(): SDK {
            val token = requireNotNull(accessToken) { "An access token is required" }
            val url = requireNotNull(apiUrl) { "A base URL is required" }
            return SDK(context.applicationContext, token, url, locale, logTree, debug, onStateChanged, onCompleted, theme, onTokenExpiration, eventHandler)
        }
    }

    class SDK internal constructor(
        val context: Context,
        val accessToken: String,
        val apiUrl: String,
        val locale: Locale,
        private val logTree: Logger?,
        private val debug: Boolean,
        private val onStateChanged: ((SNSSDKState, SNSSDKState) -> Unit)?,
        private val onCompleted: ((SNSCompletionResult, SNSSDKState) -> Unit)?,
        private val theme: SNSCustomizationTheme?,
        private val onTokenExpiration: TokenExpirationHandler?,
        private val eventHandler: SNSEventHandler? = null,
    ) {
        @Volatile
        var state: SNSSDKState = SNSSDKState.Initial
            private set

        /** Opens SNSAppActivity on a new session with this SDK's token, URL and handlers. */
        fun launch() {
            isDebug = debug
            tokenExpirationHandler = onTokenExpiration
            SdkHolder.eventHandler = eventHandler
            SdkHolder.customization = theme?.let { SNSJsonCustomization(it) }
            customizationSource = theme?.let { SNSCustomizationSource("theme") }
            logTree?.let { SnsLog.loggers[LoggerType.HOST] = it } ?: SnsLog.loggers.remove(LoggerType.HOST)
            SdkHolder.appContext = context
            SdkHolder.localeKey = locale.toString()
            SdkHolder.conf = SNSInitConfig(locale = locale.toString())
            SdkHolder.config.token = accessToken
            SdkHolder.sdk = this
            SdkHolder.container = DependencyContainer(context, apiUrl, SdkHolder.config)
            SnsLog.i("SNSMobileSDK", "Launching the SDK on $apiUrl")
            context.startActivity(Intent(context, SNSAppActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }

        /** Sets the state and tells the host's state handler when it changed. */
        fun updateState(new: SNSSDKState) {
            val prev = state
            state = new
            if (prev != new) {
                SnsLog.i("SNSMobileSDK", "State: $prev -> $new")
                onStateChanged?.invoke(new, prev)
            }
        }

        /**
         * The SDK ends: the host's completion handler hears whether it ended well, from the
         * reason and the last state.
         */
        fun finish(reason: FinishReason) {
            if (state !is SNSSDKState.Failed) updateState(SNSSDKState.Closed)
            val result = when {
                state is SNSSDKState.Failed -> SNSCompletionResult.AbnormalTermination((state as SNSSDKState.Failed).exception)
                reason == FinishReason.Failure -> SNSCompletionResult.AbnormalTermination()
                else -> SNSCompletionResult.SuccessTermination
            }
            SnsLog.i("SNSMobileSDK", "Finished: $reason")
            onCompleted?.invoke(result, state)
            // The events still waiting (the last screens' analytics) go to the backend first.
            SdkHolder.container?.let { container ->
                CoroutineScope(Dispatchers.IO).launch { runCatching { container.logRepository.send(SNSSdkState.session.id) } }
            }
            SdkHolder.container?.close()
        }
    }
}
