/*
 * Phone entry screen of the phone confirmation. The phone input helper is built with this
 * fragment, a getter for the view model's controller, and submit as its action; the primary button
 * also calls submit. submit reads the phone from the controller's input state and hands it to the
 * host view model's submitPhone, and nothing happens while no phone is present. handleSuccessState
 * copies the title, subtitle, footer and button from the view state into the layout and hides the
 * footer when it is null.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.phone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.databinding.SnsFragmentVerificationPhoneBinding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationHostViewModel

/**
 * The phone entry of the phone confirmation: the number with its country's mask (a locked number
 * can't be edited) and the send button; a valid number goes to the host, which asks for its code.
 */
internal class PhoneVerificationFragment : BaseFragment<SnsFragmentVerificationPhoneBinding, PhoneViewState, PhoneVerificationViewModel>() {

    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelOwnerProvider(FragmentProvider(this)))
    override val viewModel: PhoneVerificationViewModel by viewModelLazy(ViewModelStoreProvider(storeOwner), CreationExtrasProvider(storeOwner)) { PhoneVerificationViewModelFactory(this) }

    /**
     * This is never read after it is built, but building it with the fragment wires the phone
     * input's changes to the controller and its action to submit. The lambda fetches the
     * controller only when it is needed.
     */
    @Suppress("unused")
    private val phoneInputScreen = PhoneInputScreen(this, { viewModel.controller }) { submit() }

    override val idDocSetType: String get() = "PHONE_VERIFICATION"

    override val screen: Screen get() = Screen.ConfirmationContactScreen

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentVerificationPhoneBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.snsPrimaryButton?.setOnClickListener { submit() }
    }

    /** The number typed (or the locked one) goes to the host. */
    private fun submit() {
        // This returns early when there is no input state or no phone. The cast below expects the
        // host to be a VerificationHostViewModel and throws otherwise.
        val phone = viewModel.controller.inputState.value?.phone ?: return
        (viewModel.host as VerificationHostViewModel).submitPhone(phone)
    }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        // Nothing is drawn once the view is gone.
        val binding = viewBinding ?: return
        val viewState = state as PhoneViewState
        binding.snsTitle.text = viewState.title
        binding.snsSubtitle.text = viewState.subtitle
        binding.snsFooter.text = viewState.footer
        binding.snsFooter.visibility = if (viewState.footer != null) View.VISIBLE else View.GONE
        binding.snsPrimaryButton.text = viewState.primaryButton?.text
        // When the state has no button, the button stays disabled.
        binding.snsPrimaryButton.isEnabled = viewState.primaryButton?.enabled ?: false
    }
}
