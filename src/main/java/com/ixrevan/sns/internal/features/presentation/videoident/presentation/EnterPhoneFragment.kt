/*
 * Shows the phone-number entry screen of the VIDEO_IDENT document flow and forwards submission to
 * its view model. Each success state re-renders the title, subtitle and primary button. A button
 * click disables the button, submits and hides the keyboard. A SetResult event from the view model
 * finishes the screen through setResult.
 */
package com.ixrevan.sns.internal.features.presentation.videoident.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.databinding.SnsFragmentVideoIdentEnterPhoneBinding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.internal.features.presentation.verification2.phone.PhoneInputScreen

internal class EnterPhoneFragment : BaseFragment<SnsFragmentVideoIdentEnterPhoneBinding, EnterPhoneViewModel.ViewState, EnterPhoneViewModel>() {

    companion object {
        fun newInstance() = EnterPhoneFragment()
    }

    override val viewModel: EnterPhoneViewModel by viewModels { EnterPhoneViewModelFactory(this) }

    /**
     * The controller is passed as a lambda, so it is read from the view model only when the phone
     * input needs it; this submit path skips the button disabling and keyboard hiding.
     */
    private val phoneNumberHandler = PhoneInputScreen(this, { viewModel.phoneNumberController }) { viewModel.onSubmit() }

    override val idDocSetType: String
        get() = "VIDEO_IDENT"

    override val screen: Screen
        get() = Screen.ConfirmationContactScreen

    private fun onSubmitInternal() {
        // The button stays disabled until a later state re-enables it from primaryButton.enabled,
        // which blocks repeated taps.
        viewBinding?.primaryButton?.isEnabled = false
        viewModel.onSubmit()
        viewBinding?.phoneInput?.let { ConfigurationUtils.hideKeyboard(it) }
    }

    /**
     * Only SetResult is handled here; all other events go to the base fragment.
     */
    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is EnterPhoneViewModel.SetResult -> setResult()
            else -> super.handleEvent(event)
        }
    }

    override fun handleSuccessState(viewState: BaseViewState, savedInstanceState: Bundle?) {
        // A state of any other type throws ClassCastException here.
        val state = viewState as EnterPhoneViewModel.ViewState
        val binding = viewBinding ?: return
        binding.title.text = state.title
        binding.subtitle.text = state.subtitle
        val button = binding.primaryButton.apply {
            text = state.primaryButton?.text
            // A null primaryButton leaves the button disabled.
            isEnabled = state.primaryButton?.enabled ?: false
        }

        button.setOnClickListener { onSubmitInternal() }
    }

    override fun provideViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SnsFragmentVideoIdentEnterPhoneBinding = SnsFragmentVideoIdentEnterPhoneBinding.inflate(inflater, container, false)
}
