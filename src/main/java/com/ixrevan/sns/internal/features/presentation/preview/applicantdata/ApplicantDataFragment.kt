/*
 * Hosts the applicant-data step. It creates ApplicantDataViewModel from the service locator's
 * repositories, shows the form with the model's submit as its action, and serves the model as the
 * form's FormViewModel. Each success state sets the title, subtitle, button text and content
 * visibility, and link events open through FetchContinuation.
 */
package com.ixrevan.sns.internal.features.presentation.preview.applicantdata

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.IdDocSetTypeProvider
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import com.ixrevan.sns.core.presentation.form.FormFragment
import com.ixrevan.sns.databinding.SnsFragmentApplicantDataBinding
import com.ixrevan.sns.internal.core.common.FetchContinuation
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel

/**
 * The applicant-data step: its title and prompt, the form (in a FormFragment) and the button
 * that submits it.
 */
internal class ApplicantDataFragment :
    BaseFragment<SnsFragmentApplicantDataBinding, ViewState, ApplicantDataViewModel>(), FormViewModel.Holder {

    /**
     * Resolved at most once from this fragment, without locking; the view model's store and its
     * creation extras both come from this one owner.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, StoreOwnerProvider(OwnerProvider(this)))

    override val viewModel: ApplicantDataViewModel by viewModelLazy(ViewModelStoreProvider(storeOwner), CreationExtrasProvider(storeOwner)) {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = serviceLocator.let {
                // The repositories come from the service locator; the cast is unchecked, so any
                // requested class gets this model.
                ApplicantDataViewModel(it.applicantRepository, it.commonRepository, it.dynamicRepository)
            } as T
        }
    }

    override val logTag: String get() = TAG

    /**
     * The embedded form reads and writes its values through this same view model.
     */
    override fun formViewModel(): FormViewModel = viewModel

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentApplicantDataBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The form's submit action runs the model's checks and save.
        showForm { viewModel.submit() }
    }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        // States of another type are ignored.
        val viewState = state as? ViewState ?: return
        viewBinding?.apply {
            snsTitle.text = viewState.title
            snsSubtitle.text = viewState.subtitle
            // A null button text leaves the button's current text in place.
            viewState.buttonContinue?.let { snsPrimaryButton.text = it }
            // INVISIBLE rather than GONE keeps the content's space in the layout while it is
            // hidden.
            root.visibility = if (viewState.showContent) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun handleEvent(event: ViewEvent) {
        // Only link events are handled here; all others go to the base fragment.
        if (event is ApplicantDataViewModel.OpenLinkEvent) FetchContinuation.openLink(this, event.link)
        else super.handleEvent(event)
    }

    companion object {
        const val TAG = "SNSApplicantDataFragment"

        fun newInstance(idDocSetType: String) = ApplicantDataFragment().apply {
            arguments = bundleOf(IdDocSetTypeProvider.ARG_ID_DOC_SET_TYPE to idDocSetType)
        }
    }
}
