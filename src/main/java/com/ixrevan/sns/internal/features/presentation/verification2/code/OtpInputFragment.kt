/*
 * Shows the code-entry screen. A CodeInput read from the arguments picks the document set type and
 * builds the view model. The layout is inflated and checked by hand, and each success state is
 * rendered into the title, subtitle, pin view, error text and resend button. View model events are
 * collected through PinViewSetup. When resend is allowed, a click shows progress and launches
 * requestCode on the IO dispatcher.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.code

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings

import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.widget.SNSH1TextView
import com.ixrevan.sns.core.widget.SNSLinkButton
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.core.widget.SNSToolbarView
import com.ixrevan.sns.core.widget.pincode.SNSPinView
import com.ixrevan.sns.databinding.VerificationViewBinding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.BundleUtils
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.HtmlTextUtils
import com.ixrevan.sns.internal.core.common.launchAndCollectIn
import com.ixrevan.sns.internal.core.presentation.screen.navigation.CodeInput
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class OtpInputFragment : BaseFragment<VerificationViewBinding, ViewState, CodeConfirmationViewModel>() {

    companion object {
        const val DEFAULT_INT = 0

        /**
         * Builds the factory from the CodeInput stored under "otp_screen"; a fragment created
         * without that argument fails here with IllegalArgumentException.
         */
        fun createViewModelFactory(o: OtpInputFragment): ViewModelProvider.Factory {
            val otpScreen = o.arguments?.let { BundleUtils.get(it, "otp_screen", CodeInput::class.java, null) }
                ?: throw IllegalArgumentException("OtpInputFragment requires CodeInput in arguments")
            return ViewModelFactory(o, otpScreen)
        }

        // Requests a new verification code for the current identifier.
        private fun onConfirmClick(o: OtpInputFragment, v: View) {
            val viewModel = o.viewModel
            val identifier = viewModel.stepId
            val type = viewModel.identifierType.type
            // Both the step id and the identifier type's type must be non-blank, or the click does
            // nothing and progress is never shown, so showProgress(true) is never left without a
            // requestCode to hide it.
            if (!identifier.isBlank() && !type.isBlank()) {
                viewModel.showProgress(true)
                // Launched in viewModelScope, so the request keeps running after the click and the
                // view, but not past the view model.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.requestCode(type, identifier)
                }
            }
        }
    }

    /**
     * Reads the same argument as createViewModelFactory on each access; the when is exhaustive
     * over ValidationIdentifierType, so a new type added there needs a mapping here before this
     * compiles.
     */
    override val idDocSetType: String
        get() {
            val otpScreen = arguments?.let { BundleUtils.get(it, "otp_screen", CodeInput::class.java, null) }
                ?: throw IllegalArgumentException("OtpInputFragment requires CodeInput in arguments")
            return when (otpScreen.verificationType) {
                ValidationIdentifierType.PHONE -> "PHONE_VERIFICATION"
                ValidationIdentifierType.EMAIL -> "EMAIL_VERIFICATION"
            }
        }

    override val screen: Screen
        get() = Screen.ConfirmationContactScreen

    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentOwnerProvider(this)))
    override val viewModel: CodeConfirmationViewModel by viewModelLazy(ViewModelStoreGetter(storeOwner), DefaultCreationExtrasGetter(storeOwner)) { createViewModelFactory(this) }

    /**
     * Held by the fragment instance, not the view, so a view recreated for the same fragment does
     * not get focusInput again.
     */
    private var firstBind = true

    override fun provideViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VerificationViewBinding {
        // Inflates without attaching, then checks each child in a fixed order; id tracks the last
        // lookup so any missing view, including the guidelines and toolbar the binding does not
        // keep, is named in the exception.
        val view = inflater.inflate(R.layout.sns_fragment_verify_code2, container, false)
        var id = R.id.sns_guideline_end
        if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
            id = R.id.sns_guideline_start
            if (ViewBindings.findChildViewById<Guideline>(view, id) != null) {
                id = R.id.sns_otp_error
                val snsOtpError = ViewBindings.findChildViewById<SNSSubtitle2TextView>(view, id)
                if (snsOtpError != null) {
                    id = R.id.sns_pin_code
                    val snsPinCode = ViewBindings.findChildViewById<SNSPinView>(view, id)
                    if (snsPinCode != null) {
                        id = R.id.sns_resend_verification_code
                        val snsResendVerificationCode = ViewBindings.findChildViewById<SNSLinkButton>(view, id)
                        if (snsResendVerificationCode != null) {
                            id = R.id.sns_subtitle
                            val snsSubtitle = ViewBindings.findChildViewById<SNSSubtitle2TextView>(view, id)
                            if (snsSubtitle != null) {
                                id = R.id.sns_title
                                val snsTitle = ViewBindings.findChildViewById<SNSH1TextView>(view, id)
                                if (snsTitle != null) {
                                    id = R.id.sns_toolbar
                                    if (ViewBindings.findChildViewById<SNSToolbarView>(view, id) != null) {
                                        // The root must be a ConstraintLayout, or this cast throws
                                        // ClassCastException.
                                        return VerificationViewBinding(
                                            view as ConstraintLayout,
                                            snsOtpError,
                                            snsPinCode,
                                            snsResendVerificationCode,
                                            snsSubtitle,
                                            snsTitle
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast lets PinViewSetup collect an event flow of any type; viewLifecycleOwner, not
        // the fragment, is passed as the owner.
        @Suppress("UNCHECKED_CAST")
        viewModel.eventFlow.launchAndCollectIn(viewLifecycleOwner, PinViewSetup(this, null) as suspend (Any) -> Unit)
    }

    override fun handleSuccessState(successState: BaseViewState, payload: Bundle?) {
        // Assumes every success state from this view model is a ViewState; any other type throws
        // ClassCastException.
        renderState(successState as ViewState)
    }

    private fun renderState(state: ViewState) {
        // A state that arrives while there is no binding is dropped without rendering.
        val vb = viewBinding ?: return

        // Focus the pin input only on the first render.
        if (firstBind) {
            firstBind = false
            ConfigurationUtils.focusInput(vb.snsPinCode)
        }

        vb.snsTitle.text = state.title?.let { HtmlTextUtils.format(it, requireContext()) }
        vb.snsSubtitle.text = state.subtitle?.let { HtmlTextUtils.format(it, requireContext()) }

        vb.snsPinCode.setItemCount(state.verificationCodeLength)
        // The listener is replaced on each render with one holding the current binding.
        vb.snsPinCode.setOnTextCompleteListener(PinCompleteListener(this, vb))

        // One error value drives the label text, the label visibility and the pin view's error
        // look; a null error hides the label.
        vb.snsOtpError.text = state.error
        vb.snsOtpError.visibility = if (state.error != null) View.VISIBLE else View.GONE
        vb.snsPinCode.setError(state.error != null)

        // Timer text wins: while it is set the button shows it and stays disabled whatever
        // resendEnabled says, and a null resendEnabled counts as false.
        if (state.timerText != null) {
            vb.snsResendVerificationCode.isEnabled = false
            vb.snsResendVerificationCode.text = state.timerText
            vb.snsResendVerificationCode.setOnClickListener(null)
        } else if (state.resendEnabled == true) {
            vb.snsResendVerificationCode.isEnabled = true
            vb.snsResendVerificationCode.text = state.resendButtonText
            vb.snsResendVerificationCode.setOnClickListener { onConfirmClick(this, it) }
        } else {
            vb.snsResendVerificationCode.isEnabled = false
            vb.snsResendVerificationCode.text = state.resendButtonText
            vb.snsResendVerificationCode.setOnClickListener(null)
        }
        vb.snsPinCode.requestFocus()
    }
}
