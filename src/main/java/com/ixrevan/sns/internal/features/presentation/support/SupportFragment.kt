/*
 * Shows the support screen. The view model is taken from the store of an owner that is resolved
 * lazily, and its factory uses the service locator. Every success state rebuilds the texts, the
 * copy button and all support rows from scratch. Both the toolbar's close button and a finish
 * request pop this screen off the parent's back stack.
 */
package com.ixrevan.sns.internal.features.presentation.support

import android.content.ClipData
import android.content.ClipboardManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.widget.SNSListItemView
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.databinding.SnsFragmentSupportBinding
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity

/**
 * The support screen: the client's support items (a tap opens the item's link), the applicant's id
 * and the action that copies it. Back or the close button returns to the screen it was opened over.
 */
internal class SupportFragment : BaseFragment<SnsFragmentSupportBinding, SupportViewState, SupportViewModel>() {

    /**
     * The store owner is resolved once, on first access to the view model, without
     * synchronization. Both the store getter and the extras getter share it.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(SupportValueProvider(this)))
    override val viewModel: SupportViewModel by viewModelLazy(ViewModelStoreGetter(storeOwner), CreationExtrasGetter(storeOwner)) { SupportViewModelFactory(serviceLocator) }

    override val logTag: String get() = TAG

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentSupportBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Closing pops this fragment off the parent's back stack and does not finish the flow.
        viewBinding?.snsToolbar?.setOnCloseButtonClickListener { parentFragmentManager.popBackStack() }
    }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        val support = state as? SupportViewState ?: return
        // Nothing changes for other state types or when the view is gone.
        val binding = viewBinding ?: return
        binding.snsTitle.text = support.title
        binding.snsSubtitle.text = support.subtitle
        binding.snsInfoTitle.text = support.infoTitle
        binding.snsApplicantId.text = support.applicantId
        binding.snsCopy.text = support.copyAction
        // The listener captures this state's applicant id and is replaced by each new state. The
        // !! throws if no clipboard service is returned.
        binding.snsCopy.setOnClickListener {
            requireContext().getSystemService(ClipboardManager::class.java)!!
                .setPrimaryClip(ClipData.newPlainText("applicantId", support.applicantId))
        }
        // Old rows are removed first, so repeated states do not add the items twice.
        binding.snsSupportItems.removeAllViews()
        // Only SupportItemUi entries become rows; anything else in the list is skipped.
        support.supportItems.filterIsInstance<SupportItemUi>().forEach { item ->
            binding.snsSupportItems.addView(SNSListItemView(requireContext()).apply {
                iconStart = item.icon
                title = item.title
                subtitle = item.subtitle
                setSnsStepState(item.stepState)
                // An item without a URL does nothing when tapped. The cast requires the host
                // activity to be SNSAppActivity.
                setOnClickListener { item.item.url?.let { (requireActivity() as SNSAppActivity).openLink(it) } }
            })
        }
    }

    /** Back leaves support for the screen it was opened over. */
    override fun onFinishCalled(reason: FinishReason): Boolean = false.also { parentFragmentManager.popBackStack() }

    companion object {
        const val TAG = "SNSSupportFragment"
    }
}
