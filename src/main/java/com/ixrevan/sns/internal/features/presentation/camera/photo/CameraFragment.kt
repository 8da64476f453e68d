/*
 * Shows the document chooser from CameraViewModel's PhotoViewState and turns taps into the view
 * model's intents. Each state is copied into the binding by handleSuccessState, which also keeps
 * the picker's countries in pickerItems. Tapping the country row opens CountryPickerDialog over
 * those countries, and the pick goes back as OnCountrySelected. Option rows send OnItemSelected
 * and the continue button sends OnContinue. The view model's factory gets this fragment,
 * idDocSetType, the service locator and the arguments that newInstance sets.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.databinding.SnsFragmentDocumentSelectorBinding
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.features.presentation.country.CountryFlags
import com.ixrevan.sns.internal.features.presentation.country.CountryItem
import com.ixrevan.sns.internal.features.presentation.country.picker.CountryPickerDialog
import com.ixrevan.sns.internal.features.presentation.country.picker.OnCountrySelectedListener

/**
 * The document chooser (see [CameraViewModel]): the issuing-country row opens the country picker
 * where there is a choice, the options list the country's documents, continue hands the choice on.
 */
internal class CameraFragment : BaseFragment<SnsFragmentDocumentSelectorBinding, PhotoViewState, CameraViewModel>() {

    /**
     * The store owner is resolved on first use and without locking. The view model's store and its
     * creation extras are both read from it.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerLambda(ProviderLambda(this)))
    override val viewModel: CameraViewModel by viewModelLazy(ViewModelStoreLambda(storeOwner), CreationExtrasLambda(storeOwner)) {
        CameraViewModelFactory(this, idDocSetType, serviceLocator, arguments)
    }

    /** The countries the picker offers, from the last state. */
    private var pickerItems: List<CountryItem>? = null

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentDocumentSelectorBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without a binding no listener is wired.
        val binding = viewBinding ?: return
        binding.snsCountry.setOnClickListener { showCountryPicker() }
        binding.snsContinue.setOnClickListener { viewModel.intent(OnContinue) }
    }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        val binding = viewBinding ?: return
        state as PhotoViewState
        // This is null when the state carries no picker. The country row is then disabled and
        // showCountryPicker returns at once.
        pickerItems = state.countryPickerDialog?.items?.filterIsInstance<CountryItem>()
        binding.snsTitle.text = state.titleText
        binding.snsCountryTitle.text = state.issuerCountry.title
        val country = state.issuerCountry.selectedCountry
        // While no country is chosen, the row shows the placeholder text.
        binding.snsCountry.text = country?.name ?: state.issuerCountry.placeholder
        binding.snsCountry.isEnabled = pickerItems != null
        binding.snsCountry.setCompoundDrawablesRelativeWithIntrinsicBounds(
            country?.let { CountryFlags.getFlagDrawable(it, requireContext()) }, null, null, null)
        binding.snsFooter.text = state.footer.text
        // An empty or missing footer text hides the footer, so it takes no space.
        binding.snsFooter.visibility = if (state.footer.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.snsContinue.text = state.footer.continueButton.text
        // This is true once an option is chosen, because ButtonCollector maps a non-null selection
        // to true.
        binding.snsContinue.isEnabled = state.footer.continueButton.enabled
        showContent(binding.snsDocuments, state.documents)
    }

    /** One row per option (the chosen one marked), headers and the divider; or the notice. */
    private fun showContent(list: ViewGroup, content: ContentItem) {
        // The list is rebuilt on every state. Clearing it first keeps rows from piling up across
        // states.
        list.removeAllViews()
        val context = list.context
        when (content) {
            is Info -> list.addView(TextView(context).apply { text = content.info })
            is Chooser -> content.chooserItems.forEach { item: Any ->
                list.addView(when (item) {
                    is SelectableItem -> SNSSubtitle2TextView(context).apply {
                        text = item.title
                        // The 48dp minimum becomes pixels, so a density of 2.0 gives 96px.
                        minHeight = (48 * resources.displayMetrics.density).toInt()
                        gravity = android.view.Gravity.CENTER_VERTICAL
                        tag = item
                        // The chosen row is found by equality with the content's selectedItem.
                        isSelected = item == content.selectedItem
                        if (isSelected) setBackgroundColor(ContextCompat.getColor(context, R.color.sns_document_option_selected))
                        // The icon comes from the SDK's icon handler for the option's drawable
                        // name, for example "sns_ic_iddoc_passport".
                        setCompoundDrawablesRelativeWithIntrinsicBounds(SdkHolder.iconHandler.onResolveIcon(context, item.drawableId), null, null, null)
                        setOnClickListener { viewModel.intent(OnItemSelected(item)) }
                    }
                    is SubTitle -> TextView(context).apply { text = item.text }
                    is Divider -> TextView(context).apply { text = item.text }
                    else -> View(context)
                })
            }
        }
    }

    /** The single-select picker; the country picked goes to the view model. */
    private fun showCountryPicker() {
        // Tapping the row before any countries are known does nothing.
        val items = pickerItems ?: return
        CountryPickerDialog().apply {
            arguments = bundleOf(
                "extra_selection_mode" to CountryPickerDialog.SelectionMode.SINGLE,
                "extra_items" to items.toTypedArray(),
            )
            // The country picked here reaches the view model as OnCountrySelected, which restarts
            // the document load for that country.
            cancelListener = object : OnCountrySelectedListener {
                override fun onItemSelected(item: CountryItem) = viewModel.intent(OnCountrySelected(item))
            }
        }.show(childFragmentManager, CountryPickerDialog::class.java.simpleName)
    }

    companion object {
        /** The chooser for the document set [idDocSetType], [prefillCountry] chosen beforehand where given. */
        fun newInstance(idDocSetType: String, prefillCountry: String? = null) = CameraFragment().apply {
            // A null prefillCountry is stored as null. The view model then selects a country only
            // when a single one is offered.
            arguments = bundleOf(ARG_ID_DOC_SET_TYPE to idDocSetType, "extra_prefill_country" to prefillCountry)
        }
    }
}
