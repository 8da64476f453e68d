/*
 * Runs the one-time-code entry screen, drawing each OtpInputState from OtpInputViewModel into the
 * title, subtitle, resend link, pin view and error text. The view model is created lazily through
 * OtpInputViewModelFactory, which gets this fragment, its arguments and its serviceLocator. Every
 * state update reaches renderState through handleState. The pin view is set up only on the render
 * that first makes it visible. A finished code is handled by OtpPinCompleteListener, and a resend
 * click ends the screen with result 11.
 */
package com.ixrevan.sns.internal.features.presentation.otp

import android.os.Bundle
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseState
import com.ixrevan.sns.core.presentation.base.BaseStateFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.widget.pincode.SNSPinView
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.BundleUtils
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.HtmlTextUtils
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.log.SnsLog
import com.ixrevan.sns.internal.util.TestFlags

internal class OtpInputFragment :
    BaseStateFragment<OtpInputState, OtpInputViewModel>() {

    companion object {

        fun newInstance(args: Bundle) = OtpInputFragment().apply {
            arguments = args
        }
    }

    override val logTag: String
        get() = "SNSOtpInputFragment.${arguments?.getString("arg_client_tag")}"

    /**
     * Finds the Screen whose text equals "arg_screen_name". If the argument is missing or matches
     * no value, it falls back to OtpConfirmationScreen.
     */
    override val screen: Screen
        get() = arguments?.getString("arg_screen_name")?.let { Screen.values().find { v -> v.text == it } }
            ?: Screen.OtpConfirmationScreen

    /**
     * Takes the type value of the Document stored under "arg_doc", or "TYPE_UNKNOWN" if there is
     * none. onResendClick sends this value to analytics.
     */
    override val idDocSetType: String
        get() = arguments?.let { BundleUtils.getParcelableCompat(it, "arg_doc", Document::class.java, null) }
            ?.type?.value ?: "TYPE_UNKNOWN"

    override val layoutId: Int?
        get() = R.layout.sns_fragment_otp_input

    internal val viewModelDelegate by viewModels<OtpInputViewModel> { createViewModelFactory(this) }
    override val viewModel: BaseViewModel
        get() = viewModelDelegate

    private fun createViewModelFactory(fragment: OtpInputFragment): ViewModelProvider.Factory {
        return OtpInputViewModelFactory(
            fragment,
            fragment.arguments,
            fragment.serviceLocator
        )
    }

    override fun handleState(state: BaseState, savedInstanceState: Bundle?) {
        // The cast relies on this fragment only ever receiving OtpInputState. Any other BaseState
        // would throw ClassCastException.
        renderState(state as OtpInputState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SnsLog.v(logTag, "onCreate")
    }

    /**
     * Returns null before the view is created or after it is destroyed, so every caller uses safe
     * calls.
     */
    internal fun getPinCodeView(): SNSPinView? = view?.findViewById<SNSPinView>(R.id.sns_pin_code)

    private fun renderState(state: OtpInputState) {
        SnsLog.v(logTag, "handleState: $state")

        view?.findViewById<TextView>(R.id.sns_title)?.apply {
            ConfigurationUtils.setTextOrHide(this, state.title?.let { HtmlTextUtils.parseHtml(it, requireContext()) })
        }

        view?.findViewById<TextView>(R.id.sns_subtitle)?.apply {
            ConfigurationUtils.setTextOrHide(this, state.subtitle?.let { HtmlTextUtils.parseHtml(it, requireContext()) })
        }

        // When the placeholder test flag is on, the live countdown text is replaced with a fixed
        // string, so the screen stays the same across timer ticks.
        val resendText = if (TestFlags.isPlaceholderEnabled.value &&
            state.resendText?.contains("Resend code in") == true) {
            "Resend code in TEST_PLACEHOLDER"
        } else {
            state.resendText
        }

        view?.findViewById<TextView>(R.id.sns_resend_verification_code)?.apply {
            ConfigurationUtils.setTextOrHide(this, resendText)
            // resendEnabled is false until the view model's countdown has passed its end time. A
            // disabled TextView does not dispatch the click listener set below.
            isEnabled = state.resendEnabled
            setOnClickListener {
                onResendClick()
            }
        }

        // Visibility marks the first render. The view model updates state every second, so setup
        // must run only once; otherwise each tick would clear typed digits and reset the cell
        // count, such as 6 for codeLength 6.
        val pinViewVisibilityChanged = getPinCodeView()?.isVisible != true
        getPinCodeView()?.isVisible = true
        if (pinViewVisibilityChanged) {
            getPinCodeView()?.let { ConfigurationUtils.clearPin(it) }
            getPinCodeView()?.setItemCount(state.codeLength)
            getPinCodeView()?.setOnTextCompleteListener(OtpPinCompleteListener(this))
            getPinCodeView()?.requestFocus()
        }

        // A null error clears both the message and the pin view's error styling.
        view?.findViewById<TextView>(R.id.sns_pin_error)?.text = state.error
        getPinCodeView()?.setError(state.error != null)
    }

    private fun onResendClick() {
        analyticsDelegate.logControl(Screen.ConfirmationCodeScreen, idDocSetType, Control.RetryButton)
        with(viewModelDelegate) {
            SnsLog.v(logTag, "onResentCodeClick")
            finishWithResult(11)
        }
    }
}
