/*
 * Hosts one identifier confirmation step in a navigation screen fragment. The identifier type is
 * read from the arguments that newInstance sets, and it decides how the host view model is built.
 * The view model is created lazily against the store owner that the providers resolve from this
 * fragment, and child screens are placed in sns_verification_container. Progress events switch the
 * view model's progress on or off. Close and finish events both end the step with
 * FinishResult.CLOSE, and every other event goes to the base class.
 */
package com.ixrevan.sns.internal.features.presentation.verification2.host

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.databinding.SnsFragmentVerificationHostBinding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.core.presentation.screen.base.NavigationScreenFragment
import com.ixrevan.sns.internal.core.presentation.screen.base.ViewState
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType

/**
 * The EMAIL_VERIFICATION or PHONE_VERIFICATION step: it shows the host's screens (entry, code,
 * result) one over the other as the host's stack says.
 */
internal class VerificationStepHostFragment :
    NavigationScreenFragment<SnsFragmentVerificationHostBinding, ViewState, VerificationHostViewModel>() {

    /**
     * This is read again on each access and throws if the argument is missing or is not a
     * ValidationIdentifierType name, so the fragment has to be made through newInstance.
     */
    private val identifierType: ValidationIdentifierType
        get() = ValidationIdentifierType.valueOf(requireArguments().getString(ARG_TYPE)!!)

    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))

    /** Code requests are allowed and the identifier can be edited. */
    override val viewModel: VerificationHostViewModel by viewModelLazy(ViewModelStoreLambda(storeOwner), CreationExtrasLambda(storeOwner)) {
        // This runs on the first use of viewModel, so the arguments must already be set by then.
        VerificationHostViewModelFactory(this, identifierType, true, true)
    }

    override val containerId: Int get() = R.id.sns_verification_container

    /**
     * Reading this creates the view model if it does not exist yet.
     */
    override val idDocSetType: String get() = viewModel.documentType

    override val screen: Screen get() = Screen.ConfirmationContactScreen

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentVerificationHostBinding.inflate(inflater, container, false)

    override fun handleEvent(event: ViewEvent) = when (event) {
        ShowProgress -> viewModel.showProgress(true)
        HideProgress -> viewModel.showProgress(false)
        // Both events lead to the same close; FinishedEvent does not complete the step.
        ClosedEvent, FinishedEvent -> viewModel.finish(FinishResult.CLOSE)
        else -> super.handleEvent(event)
    }

    companion object {
        private const val ARG_TYPE = "sns_param_identifier_type"

        fun newInstance(type: ValidationIdentifierType) =
            VerificationStepHostFragment().apply { arguments = Bundle().apply { putString(ARG_TYPE, type.name) } }
    }
}
