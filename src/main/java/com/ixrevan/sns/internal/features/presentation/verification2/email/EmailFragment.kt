package com.ixrevan.sns.internal.features.presentation.verification2.email

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.databinding.SnsFragmentVerificationEmailBinding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import kotlinx.coroutines.launch

/**
 * The email entry of the email confirmation: the address (locked ones can't be edited) and the
 * send button; a valid address goes to the host, which asks for its code.
 */
internal class EmailFragment : BaseFragment<SnsFragmentVerificationEmailBinding, ViewState, EmailViewModel>() {

    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProvider(FragmentProvider(this)))
    override val viewModel: EmailViewModel by viewModelLazy(ViewModelStoreProvider(storeOwner), CreationExtrasProvider(storeOwner)) { EmailViewModelFactory(this) }

    override val idDocSetType: String get() = "EMAIL_VERIFICATION"

    override val screen: Screen get() = Screen.ConfirmationContactScreen

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentVerificationEmailBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The watcher comes first, so the email the first state fills in reaches the view model.
        val binding = viewBinding!!
        binding.snsEmailId.addTextChangedListener(EmailTextWatcher(this))
        binding.snsEmailId.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_DONE && binding.snsPrimaryButton.isEnabled).also { if (it) submit() }
        }
        binding.snsPrimaryButton.setOnClickListener { submit() }
        super.onViewCreated(view, savedInstanceState)
    }

    /** A well-formed address is handed to the host; any other is refused with a message. */
    private fun submit() {
        val email = viewModel.inputText.value as String?
        if (email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            viewBinding?.let { ConfigurationUtils.hideKeyboard(it.snsEmailId) }
            viewModel.host.requestCode(email)
        } else {
            viewModel.viewModelScope.launch { EmailErrorLambda(viewModel).invoke(this) }
        }
    }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        val binding = viewBinding ?: return
        val viewState = state as ViewState
        binding.snsTitle.text = viewState.title
        binding.snsSubtitle.text = viewState.subtitle
        binding.snsFooter.text = viewState.footer
        binding.snsFooter.visibility = if (viewState.footer != null) View.VISIBLE else View.GONE
        val input = viewState.inputState
        // The applicant's email fills an empty field and a locked email replaces the field; what is
        // typed is kept.
        val shown = binding.snsEmailId.text?.toString().orEmpty()
        if (input.initialValue != null && input.initialValue.toString() != shown && (shown.isEmpty() || input.inputDisabled)) {
            binding.snsEmailId.setText(input.initialValue)
        }
        binding.snsEmail.hint = input.hint
        binding.snsEmail.error = input.error
        binding.snsEmail.isEnabled = !input.inputDisabled
        binding.snsPrimaryButton.text = viewState.primaryButton.text
        binding.snsPrimaryButton.isEnabled = viewState.primaryButton.enabled
    }
}
