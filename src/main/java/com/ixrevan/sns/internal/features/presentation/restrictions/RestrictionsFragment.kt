/*
 * Shows the restriction screen: the title, subtitle, icon and one button come from the NormalState
 * the view model emits. A click sends the button's action back to the view model as an intent. The
 * view model is built by a factory from the fragment's arguments, service locator and app
 * listener, and its store owner is resolved lazily from this fragment.
 */
package com.ixrevan.sns.internal.features.presentation.restrictions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.databinding.SnsFragmentRestrictionsBinding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState

internal class RestrictionsFragment :
    BaseFragment<SnsFragmentRestrictionsBinding, RestrictionItem, RestrictionsViewModel>() {

    /**
     * Matches the view model's documentType.
     */
    override val idDocSetType: String = "Status"

    override val screen = Screen.RestrictionsScreen

    /**
     * LazyThreadSafetyMode.NONE uses no locking, so this must only be read from one thread.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))
    override val viewModel: RestrictionsViewModel by viewModelLazy(ViewModelStoreSupplier(storeOwner), CreationExtrasSupplier(storeOwner)) {
        RestrictionsViewModelFactory(this, serviceLocator, arguments, appListener, idDocSetType)
    }

    override fun provideViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SnsFragmentRestrictionsBinding = SnsFragmentRestrictionsBinding.inflate(inflater, container, false)

    /**
     * Only NormalState is drawn; other states leave the views unchanged. Nothing happens once the
     * view binding is gone.
     */
    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        val viewBinding = viewBinding ?: return

        with(viewBinding) {
            when (state) {
                is NormalState -> {
                    snsErrorTitle.text = state.title
                    snsErrorSubtitle.text = state.subtitle
                    // The icon is looked up by its image name through the SDK's icon handler.
                    snsErrorIcon.setImageDrawable(
                        SdkHolder.iconHandler.onResolveIcon(
                            requireContext(),
                            state.iconId.imageName
                        )
                    )
                    snsPrimaryButton.bindAction(state.action)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The icon is set to the REJECTED look once, before any state arrives.
        viewBinding?.snsErrorIcon?.setSnsStepState(SNSStepState.REJECTED)
    }

    /**
     * Each bind replaces the click listener, so only the latest action is sent.
     */
    private fun SNSPrimaryButton.bindAction(action: ButtonSpec) {
        isVisible = true
        text = action.text
        setOnClickListener { viewModel.intent(action.action) }
    }
}
