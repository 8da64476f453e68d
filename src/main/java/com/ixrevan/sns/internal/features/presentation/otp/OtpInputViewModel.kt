/*
 * Holds the one-time-code screen state and runs the resend countdown. onPrepare builds the first
 * state from localized strings and the OtpInputParams in the arguments. It then starts a coroutine
 * that refreshes resendText and resendEnabled about once a second until the stored end time
 * passes. The end time lives in SavedStateHandle as resendTimerEndAtMs, and OtpPinCompleteListener
 * also reads it. stopResendTimer resets that time to 0 and cancels the job; it is called when the
 * loop finishes and from onCleared.
 */
package com.ixrevan.sns.internal.features.presentation.otp

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseState
import com.ixrevan.sns.core.presentation.base.BaseStateViewModel
import com.ixrevan.sns.internal.core.common.BundleUtils
import com.ixrevan.sns.internal.core.presentation.screen.OtpInputParams
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.utils.DurationFormatter
import com.ixrevan.sns.internal.log.SnsLog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit

internal class OtpInputViewModel(
    internal val arguments: Bundle?,
    savedStateHandle: SavedStateHandle,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository
) : BaseStateViewModel<OtpInputState>(commonRepository, dynamicRepository) {

    internal val logTag: String
        get() = "SNSOtpInputViewModel.${arguments?.getString("arg_client_tag")}"

    private val otpParams: OtpInputParams?
        get() = arguments?.let { BundleUtils.getParcelableCompat(it, "arg_otp_params", OtpInputParams::class.java, null) }

    /**
     * Stores the countdown end as epoch milliseconds, defaulting to 0. It is reset to 0 whenever
     * the timer stops.
     */
    internal var resendTimerEndAtMs: Long by SavedStateProperty(savedStateHandle, "resendTimerEndAtMs", 0L, false)

    private var resendTimerJob: Job? = null

    override val defaultState: OtpInputState get() = OtpInputState(
        codeLength = 6,
        title = null,
        subtitle = null,
        resendText = null,
        error = null,
        resendEnabled = false
    )

    override fun onCleared() {
        super.onCleared()
        stopResendTimer()
    }

    override suspend fun onPrepare() {
        super.onPrepare()
        SnsLog.v(logTag, "onPrepare")
        // The key is built from "arg_strings_key". For example, "phone" gives
        // "sns_confirmation_code_phone_subtitle", and a missing key gives the "default" variant. A
        // missing string becomes "".
        val subtitle = getString("sns_confirmation_code_${arguments?.getString("arg_strings_key") ?: "default"}_subtitle") ?: ""
        val phoneOrEmail = otpParams?.phoneOrEmail.orEmpty()
        updateState {
            OtpInputState(
                codeLength = otpParams?.otp?.codeLength ?: 6,
                title = getString("sns_confirmation_code_${arguments?.getString("arg_strings_key") ?: "default"}_title"),
                subtitle = subtitle
                    .replace("{phone}", phoneOrEmail)
                    .replace("{email}", phoneOrEmail),
                resendText = null,
                error = otpParams?.error,
                resendEnabled = false
            )
        }
        // resendTtl is in seconds and defaults to 60.
        val cancelResendTime = otpParams?.otp?.resendTtl?.toLong() ?: TimeUnit.MINUTES.toSeconds(1)
        // The guard stops a second onPrepare from starting a second loop while one is running.
        // After stopResendTimer clears the job, a later call starts a new countdown.
        if (resendTimerJob == null) {
            // An absolute lastTimeStamp in the params wins. Otherwise the end time is now plus the
            // TTL: a TTL of 30 at now=1_000_000 gives 1_030_000.
            val timeTo = otpParams?.lastTimeStamp
                ?: (TimeUnit.SECONDS.toMillis(cancelResendTime) + System.currentTimeMillis())
            resendTimerEndAtMs = timeTo
            resendTimerJob = viewModelScope.launch {
                // The condition is checked again after each 1000 ms delay, so the countdown text
                // refreshes roughly once per second.
                while (System.currentTimeMillis() < resendTimerEndAtMs) {
                    updateState {
                        it.copy(
                            resendText = if (resendTimerEndAtMs < System.currentTimeMillis()) {
                                getString("sns_confirmation_code_action_resend")
                            } else {
                                resendCountdownText()
                            },
                            resendEnabled = resendTimerEndAtMs < System.currentTimeMillis()
                        )
                    }
                    delay(1000)
                }
                // After the loop the end time has passed, so this final update normally shows the
                // resend action and enables it.
                updateState {
                    it.copy(
                        resendText = if (resendTimerEndAtMs < System.currentTimeMillis()) {
                            getString("sns_confirmation_code_action_resend")
                        } else {
                            resendCountdownText()
                        },
                        resendEnabled = resendTimerEndAtMs < System.currentTimeMillis()
                    )
                }
                // This also resets resendTimerEndAtMs to 0, so a code entered afterwards is
                // reported with timestamp 0.
                stopResendTimer()
            }
        }
    }

    /**
     * Remaining time is truncated to whole seconds, so 59_400 ms gives 59, and it never goes below
     * 0. Returns null if the strings or the countdown key are unavailable.
     */
    private suspend fun resendCountdownText(): String? {
        with(TimeUnit.MILLISECONDS.toSeconds(
            resendTimerEndAtMs - System.currentTimeMillis()
        ).coerceAtLeast(0)) {
            val strings = getStrings()
            val timeString = DurationFormatter.formatDuration(this)
            return strings?.getString("sns_confirmation_code_resendCountdown")
                ?.replace("{time}", timeString)

        }
    }

    private fun stopResendTimer() {
        SnsLog.v(logTag, "stopResendTimer")
        resendTimerEndAtMs = 0L
        resendTimerJob?.cancel()
        resendTimerJob = null
    }
}
