package com.ixrevan.sns.internal.features.presentation.error

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.databinding.SnsFragmentRestrictionsBinding
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.presentation.screen.base.Outcome
import com.ixrevan.sns.internal.features.data.model.common.ErrorModel

/**
 * The error screen: the error's title and message and its one action. Taking the action tells the
 * SDK so (it tries again where it can, or ends); leaving the SDK from here reports it cancelled.
 */
internal class SNSErrorFragment :
    BaseFragment<SnsFragmentRestrictionsBinding, BaseViewState, ErrorViewModel>() {

    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(OwnerProvider(this)))
    override val viewModel: ErrorViewModel by viewModelLazy(ViewModelStoreProvider(storeOwner), CreationExtrasProvider(storeOwner)) { ErrorViewModelFactory(this, serviceLocator, appListener, arguments) }

    override val screen get() = viewModel.screen

    override val idDocSetType: String get() = viewModel.iddocType

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentRestrictionsBinding.inflate(inflater, container, false)

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        val binding = viewBinding ?: return
        if (state !is NormalState) return
        binding.snsErrorTitle.text = state.title
        binding.snsErrorSubtitle.text = state.subtitle
        binding.snsErrorIcon.setImageDrawable(
            SdkHolder.iconHandler.onResolveIcon(requireContext(), SNSIconHandler.SNSCommonIcons.WARNING.imageName)
        )
        binding.snsPrimaryButton.apply {
            isVisible = true
            text = state.button
            setOnClickListener {
                // One action: a second tap while its retry runs does not close the screen again.
                if (viewModel.outcome == Outcome.ACTION) return@setOnClickListener
                analyticsDelegate.click(Control.RetryButton)
                viewModel.outcome = Outcome.ACTION
                onFinishCalled(FinishReason.Success)
            }
        }
    }

    /** A screen's error shows over it (on the back stack under the request key): leaving it returns there. */
    override fun onFinishCalled(reason: FinishReason) = super.onFinishCalled(reason).also {
        viewModel.requestKey?.let { parentFragmentManager.popBackStack(it, FragmentManager.POP_BACK_STACK_INCLUSIVE) }
    }

    companion object {
        const val TAG = "SNSErrorFragment"

        fun newInstance(error: ErrorModel, idDocSetType: String?, requestKey: String? = null) = SNSErrorFragment().apply {
            arguments = bundleOf("arg_error" to error, "arg_iddocsettype" to idDocSetType, "arg_request_key" to requestKey)
        }
    }
}
