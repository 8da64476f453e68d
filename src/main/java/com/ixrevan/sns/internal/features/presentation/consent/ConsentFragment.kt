/*
 * Shows the consent countries as radio buttons, sends a choice to ConsentViewModel.choose and
 * renders the chosen country's agreement text. The primary button is enabled once a country is
 * chosen and accepts that agreement. Every new ConsentViewState redraws the screen, but the
 * buttons are rebuilt only when the number of countries changes.
 */
package com.ixrevan.sns.internal.features.presentation.consent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.viewModels
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.databinding.SnsFragmentConsentBinding
import com.ixrevan.sns.internal.core.analytics.Screen

/** The consent step's screen: one button per country and the chosen one's agreement; continue is enabled once one is chosen. */
internal class ConsentFragment : BaseFragment<SnsFragmentConsentBinding, ConsentViewState, ConsentViewModel>() {

    override val screen: Screen get() = Screen.AgreementScreen

    /**
     * The arguments seed the SavedStateHandle, where the view model keeps the chosen label.
     */
    override val viewModel: ConsentViewModel by viewModels {
        object : AbstractSavedStateViewModelFactory(this@ConsentFragment, arguments) {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
                ConsentViewModel(handle, serviceLocator.commonRepository, serviceLocator.dynamicRepository, serviceLocator.applicantRepository) as T
        }
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentConsentBinding.inflate(inflater, container, false)

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        val binding = viewBinding ?: return
        val consent = state as ConsentViewState
        val group = binding.snsCountries
        // The buttons are made once per list; a choice only checks one of them.
        if (group.childCount != consent.countries.size) {
            group.removeAllViews()
            // Button ids are index + 1, so the first country gets id 1; the listener and the check
            // below undo the same offset.
            consent.countries.forEach { country ->
                group.addView(RadioButton(requireContext()).apply { id = country.index + 1; text = country.label })
            }
            // The listener is set only on a rebuild and looks the id up in that render's country
            // list.
            group.setOnCheckedChangeListener { _, id -> consent.countries.firstOrNull { it.index + 1 == id }?.let { viewModel.choose(it.label) } }
        }
        // Checking only when the id differs keeps a render from firing the listener, and choose,
        // again with the label already saved.
        consent.countries.firstOrNull { it.label == consent.chosen }?.let { if (group.checkedRadioButtonId != it.index + 1) group.check(it.index + 1) }
        binding.snsText.text = consent.agreement?.text
        binding.snsPrimaryButton.isEnabled = consent.chosen != null
        // A click does nothing while the chosen country has no agreement, as when the strings'
        // country list is shorter than its index.
        binding.snsPrimaryButton.setOnClickListener { consent.agreement?.let(viewModel::accept) }
    }
}
