package com.ixrevan.sns.internal.features.presentation.preview.applicantdata

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewModel
import com.ixrevan.sns.core.presentation.form.FormFragment
import com.ixrevan.sns.databinding.SnsFragmentApplicantDataBinding
import kotlinx.coroutines.launch

/**
 * A form screen (applicant data, questionnaire): the form goes into the placeholder once, the
 * primary button runs [onPrimary] and is off, with the progress shown, while the model works.
 */
internal fun BaseFragment<SnsFragmentApplicantDataBinding, *, out BaseViewModel>.showForm(onPrimary: () -> Unit) {
    if (childFragmentManager.findFragmentById(R.id.sns_form_placeholder) == null) {
        childFragmentManager.beginTransaction()
            .replace(R.id.sns_form_placeholder, FormFragment.create(logTag, idDocSetType)).commitNow()
    }
    viewBinding?.snsPrimaryButton?.setOnClickListener { onPrimary() }
    viewLifecycleOwner.lifecycleScope.launch {
        viewModel.progress.collect { busy ->
            viewBinding?.snsProgress?.visibility = if (busy) View.VISIBLE else View.GONE
            viewBinding?.snsPrimaryButton?.isEnabled = !busy
        }
    }
}
