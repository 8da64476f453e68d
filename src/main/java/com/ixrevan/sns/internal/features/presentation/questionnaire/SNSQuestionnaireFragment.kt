/*
 * Shows one questionnaire page in the applicant-data layout and lets the user go to the next page
 * or submit. The view model comes from a custom factory that takes the fragment's arguments and
 * three repositories from the service locator. The same instance is handed out as the form's view
 * model through FormViewModel.Holder. Each questionnaire state then writes its titles and button
 * text into the binding, while the form itself is started once the view exists.
 */
package com.ixrevan.sns.internal.features.presentation.questionnaire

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
import com.ixrevan.sns.core.presentation.form.FormFragment
import com.ixrevan.sns.databinding.SnsFragmentApplicantDataBinding
import com.ixrevan.sns.internal.core.presentation.form.FormViewModel
import com.ixrevan.sns.internal.features.presentation.preview.applicantdata.showForm

/**
 * The questionnaire step: the questionnaire's title, the page's title, the page's questions (in a
 * FormFragment) and the button that goes on to the next page or submits. It shows in the layout
 * of the applicant-data form, which has the same parts.
 */
internal class SNSQuestionnaireFragment :
    BaseFragment<SnsFragmentApplicantDataBinding, SNSQuestionnaireViewModel.QuestionnaireState, SNSQuestionnaireViewModel>(),
    FormViewModel.Holder {

    /**
     * The lazy delegate defers creation until first use, when the arguments are already set.
     * ViewModelProvider keeps one instance in the fragment's store, so the factory runs only when
     * none is stored yet, and recreated views reuse it.
     */
    override val viewModel: SNSQuestionnaireViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = serviceLocator.let {
                // A missing questionnaire id or doc set type is passed on as an empty string, not
                // as null.
                SNSQuestionnaireViewModel(requireArguments().getString(ARG_QUESTIONNAIRE_ID).orEmpty(), idDocSetType.orEmpty(),
                    it.applicantRepository, it.commonRepository, it.dynamicRepository)
            } as T
        })[SNSQuestionnaireViewModel::class.java]
    }

    override val logTag: String get() = TAG

    override fun formViewModel(): FormViewModel = viewModel

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentApplicantDataBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The action given to showForm calls viewModel.next(). The primary button therefore
        // advances through the view model.
        showForm { viewModel.next() }
    }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        // States of any other type are ignored.
        val page = state as? SNSQuestionnaireViewModel.QuestionnaireState ?: return
        // The binding is null once the view is destroyed, so a late state changes nothing.
        viewBinding?.apply {
            snsTitle.text = page.title
            snsSubtitle.text = page.subtitle
            snsPrimaryButton.text = page.button
        }
    }

    companion object {
        const val TAG = "SNSQuestionnaireFragment"
        private const val ARG_QUESTIONNAIRE_ID = "sns_param_questionnaire_id"

        /**
         * A null questionnaireId is stored as null in the bundle and later read back as an empty
         * string.
         */
        fun newInstance(idDocSetType: String, questionnaireId: String?) = SNSQuestionnaireFragment().apply {
            arguments = bundleOf(IdDocSetTypeProvider.ARG_ID_DOC_SET_TYPE to idDocSetType, ARG_QUESTIONNAIRE_ID to questionnaireId)
        }
    }
}
