/*
 * Builds the restriction screen state from a status. statusFlow holds the current DocumentInfo,
 * and buildViewStateFlow maps each non-null value to a NormalState. That state has localized title
 * and subtitle, an icon chosen by restriction code, and a reload or close button chosen by
 * retryable. Reload asks StatusFetcher again: a new block replaces the status and redraws the
 * screen, and no status finishes the screen and continues the flow. A failed reload is reported as
 * an error. Each change of restriction code is tracked, and both buttons log a click with the
 * code.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.data.model.SNSCompletionResult
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.presentation.base.ViewModelOptions
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.AnalyticsDelegate
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.FinishFlag
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.FinishWithResult
import com.ixrevan.sns.internal.core.common.launchCollect
import com.ixrevan.sns.internal.core.common.toSpanned
import com.ixrevan.sns.internal.core.domain.ConfigHolder
import com.ixrevan.sns.internal.features.data.model.common.ConfigResult
import com.ixrevan.sns.internal.features.data.model.common.remote.response.DocumentInfo
import com.ixrevan.sns.internal.features.data.model.common.resolveCountryString
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.main.SNSAppViewModel
import com.ixrevan.sns.internal.log.LoggerType
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.log.loggerFor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch

internal class RestrictionsViewModel(
    initialStatus: DocumentInfo?,
    private val config: ConfigHolder,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
    private val statusFetcher: StatusFetcher,
    private val navigator: SNSAppViewModel,
    val analytics: RestrictionsTracker
) : BaseViewModel2(commonRepository, dynamicRepository, ViewModelOptions(1)) {

    /**
     * While null, no screen state is emitted until a reload sets one.
     */
    private val statusFlow = MutableStateFlow(initialStatus)

    /**
     * A null status is tracked as "unknown". distinctUntilChanged stops a reload that returns the
     * same code from tracking it again.
     */
    init {
        statusFlow
            .map { it?.restrictionCode ?: "unknown" }
            .distinctUntilChanged()
            .launchCollect(viewModelScope) { restrictionCode ->
                analytics.trackRestrictionShown(restrictionCode)
            }
    }

    /**
     * Resolves the localized text for the given key pattern and restriction code,
     * returning an empty text when no resource is found.
     */
    fun resolveText(remoteConfig: ConfigResult, pattern: String, restrictionCode: String): CharSequence {
        // For example, "restrictions.%s.title" with code "vpn" gives the key
        // "restrictions.vpn.title".
        val key = pattern.format(restrictionCode)
        val text = resolveCountryString(key, remoteConfig.localization)
        if (text == null) {
            // A missing key is only logged to the KIBANA logger, and the screen shows empty text.
            SnsLog.loggerFor(arrayOf(LoggerType.KIBANA).toSet()).e(
                "SNSRestrictionsViewModel",
                "String resource $key for restrictionCode $restrictionCode is not found"
            )
        }
        return text?.let { toSpanned(it) } ?: ""
    }

    /**
     * mapNotNull drops null statuses and values that lack strings or config, so these emit no
     * state.
     */
    override fun buildViewStateFlow(data: ApplicantData): Flow<BaseViewState> =
        statusFlow.mapNotNull { value ->
            value?.let { doc ->
                val strings = data.strings ?: run {
                    // Reports the error and emits nothing for this status.
                    throwError(IllegalStateException("No strings provided"), documentType)
                    return@mapNotNull null
                }
                val config = data.config ?: run {
                    throwError(IllegalStateException("No config provided"), documentType)
                    return@mapNotNull null
                }

                // A null code formats to "restrictions..title"; if that key has no text, the title
                // is empty.
                val title = resolveText(config, "restrictions.%s.title", doc.restrictionCode.orEmpty())
                val subtitle = resolveText(config, "restrictions.%s.subtitle", doc.restrictionCode.orEmpty())
                // "country" and any other code get DEFAULT; only "vpn" gets the VPN icon.
                val icon = when (doc.restrictionCode) {
                    "country" -> SNSIconHandler.SNSRestrictionsIcons.DEFAULT
                    "vpn" -> SNSIconHandler.SNSRestrictionsIcons.VPN
                    else -> SNSIconHandler.SNSRestrictionsIcons.DEFAULT
                }
                // Only retryable == true gives reload; false or null gives close.
                val action = if (doc.retryable == true) {
                    ButtonSpec(
                        strings.localized("sns_restrictions_action_reload").orEmpty(),
                        ReloadAction
                    )
                } else {
                    ButtonSpec(
                        strings.localized("sns_restrictions_action_close").orEmpty(),
                        CloseAction
                    )
                }
                NormalState(title, subtitle, icon, action)
            }
        }

    override val documentType: String
        get() = "Status"

    /**
     * A Success reason is turned into a success-termination result and returns false. Every other
     * reason goes to the base class.
     */
    override fun onFinishCalled(reason: FinishReason) = when (reason) {
        FinishReason.Success -> {
            finish(FinishWithResult(SNSCompletionResult.SuccessTermination))
            false
        }
        else -> {
            super.onFinishCalled(reason)
        }
    }

    override fun intent(intent: ViewIntent) {
        when (intent) {
            is RestrictionAction -> {
                when (intent) {
                    ReloadAction -> {
                        // Progress is switched on before the launch. The finally block switches it
                        // off on every outcome, even if fetchStatus throws.
                        showProgress(true)
                        viewModelScope.launch(Dispatchers.IO) {
                            try {
                                val newState = statusFetcher.fetchStatus()
                                when (newState) {
                                    // No status remains, so this screen finishes with
                                    // FinishFlag(false) before the navigator continues the flow.
                                    CollectFingerprintContinuation -> {
                                        finish(FinishFlag(false))
                                        navigator.continueFlow()
                                    }
                                    is BlockedState -> {
                                        // Replacing the value rebuilds the screen state, and
                                        // tracks again if the code changed.
                                        statusFlow.value = newState.restriction
                                    }
                                    is UpdateFailedState -> {
                                        throwError(newState.throwable, documentType)
                                    }
                                }
                            } finally {
                                showProgress(false)
                            }
                        }
                        // This runs right after the launch, so the code logged is normally the one
                        // shown before the fetch result.
                        val restrictionCode = statusFlow.value?.restrictionCode ?: "unknown"
                        val screen = Screen.RestrictionsScreen
                        AnalyticsDelegate(screen, analytics.documentType).logClick(
                            screen,
                            analytics.documentType,
                            Control.RetryButton,
                            mapOf("restrictionCode" to restrictionCode)
                        )
                    }
                    CloseAction -> {
                        // Ends the same way as a Success finish reason, then logs the click.
                        finish(FinishWithResult(SNSCompletionResult.SuccessTermination))
                        val restrictionCode = statusFlow.value?.restrictionCode ?: "unknown"
                        val screen = Screen.RestrictionsScreen
                        AnalyticsDelegate(screen, analytics.documentType).logClick(
                            screen,
                            analytics.documentType,
                            Control.CloseButton,
                            mapOf("restrictionCode" to restrictionCode)
                        )
                    }
                }
            }
            else -> {
                super.intent(intent)
            }
        }
    }
}
