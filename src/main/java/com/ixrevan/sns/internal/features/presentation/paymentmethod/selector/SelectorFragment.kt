/*
 * Fragment that shows the payment-method selector and relays user actions to
 * PaymentMethodSelectorViewModel as intents. Each success state fills the title, section and
 * continue button, rebuilds the radio group only when item titles change, then syncs the checked
 * button. A user check sends OnItemSelected and continue sends ContinueClicked. The view model
 * answers with OpenBankCardFlow, which starts a flow through the host activity under a result key.
 * The result listener registered in onViewCreated receives that flow's payload and navigates to
 * BankCardUploadFragment.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.selector

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseFragment
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.core.presentation.base.hasPayload
import com.ixrevan.sns.core.presentation.helper.ThemeTextHelper
import com.ixrevan.sns.core.theme.SNSMetricElement
import com.ixrevan.sns.core.widget.SNSCardRadioButton
import com.ixrevan.sns.databinding.SnsFragmentPaymentMethodSelectorBinding
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.BundleUtils
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.presentation.intro.IntroScene
import com.ixrevan.sns.internal.core.presentation.theme.SNSCustomizationThemeImpl
import com.ixrevan.sns.internal.core.presentation.theme.TextAlignmentMetric
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.FlowState
import com.ixrevan.sns.internal.features.data.model.common.PhotosAmount
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.paymentmethod.upload.BankCardUploadFragment
import androidx.transition.TransitionManager

internal class SelectorFragment : BaseFragment<SnsFragmentPaymentMethodSelectorBinding, SelectorViewState, PaymentMethodSelectorViewModel>() {

    override val screen: Screen = Screen.PaymentMethodsSelectorScreen
    override val idDocSetType: String = "PAYMENT_METHODS"

    /**
     * Titles last drawn into the radio group; null forces a rebuild on the next state.
     */
    private var currentItems: List<SelectableItem>? = null
    /**
     * True only while state code calls group.check, so the check listener does not echo state back
     * as a user intent.
     */
    private var isApplyingStateSelection = false
    /**
     * Read on first use; throws IllegalStateException if the arguments lack a document.
     */
    private val document: Document by lazy {
        checkNotNull(readDocumentArgument()) { "Document argument is required" }
    }

    /**
     * One lazily resolved owner, shared by the store and extras providers so both refer to the
     * same owner.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(FragmentProvider(this)))
    /**
     * The factory reads the document, so a missing argument fails when the view model is first
     * built.
     */
    private val selectorViewModel: PaymentMethodSelectorViewModel by viewModelLazy(ViewModelStoreProvider(storeOwner), CreationExtrasProvider(storeOwner)) {
        SelectorViewModelFactory(
            document,
            this,
            serviceLocator,
            arguments
        )
    }
    override val viewModel: PaymentMethodSelectorViewModel
        get() = selectorViewModel

    /**
     * Null when there is no arguments bundle or when BundleUtils finds no document under the key.
     */
    private fun readDocumentArgument(): Document? {
        val bundle = arguments
        if (bundle != null) {
            val document = BundleUtils.get<Document>(
                bundle,
                "ARGS_DOCUMENT",
                Document::class.java,
                null
            )
            return document
        }
        return null
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // ---------------------------------------------------------------------
    // Инициализация Result Listener
    // ---------------------------------------------------------------------
    fun getInstructionsRequestKey(): String =
        "instructions_request_key_${idDocSetType}_${SelectorFragment::class.simpleName}"

    /**
     * Listens on the activity's fragment manager under the key passed to startFlow, e.g.
     * "instructions_request_key_PAYMENT_METHODS_SelectorFragment". Because it is bound to
     * viewLifecycleOwner, it must be called once a view exists, and it stops when the view is
     * destroyed.
     */
    fun setInstructionsResultListener() {
        val fragmentManager = requireActivity().supportFragmentManager
        fragmentManager.setFragmentResultListener(
            getInstructionsRequestKey(),
            viewLifecycleOwner
        ) { _, bundle ->
            onBankCardResult(bundle)
        }
    }

    /**
     * Only OpenBankCardFlow is handled here; every other event goes to the base class.
     */
    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is OpenBankCardFlow -> openBankCardFlowViaSdk(event.photosAmount)

            else -> super.handleEvent(event)
        }
    }

    /**
     * Assumes the view model emits only SelectorViewState as success state; any other type throws
     * on the cast.
     */
    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        (state as SelectorViewState).run {
            viewBinding?.run {
                snsTitle.text = state.title
                snsSection.text = state.sectionHeader
                snsContinue.text = state.continueButtonText
                snsContinue.isEnabled = state.continueEnabled
            }

            val items = state.items

            // Рисуем/обновляем RadioGroup
            viewBinding?.let { binding ->
                val group = binding.snsRadiogroup
                // Compares only titles, their count and their order; a change in isSelected alone
                // does not rebuild, e.g. the same titles with a new selection skip this block.
                val oldList = currentItems?.map { "bankCard" to it.title.toString() }
                val newList = items.map { "bankCard" to it.title.toString() }
                val itemsChanged = (oldList != newList)
                if (itemsChanged) {
                    currentItems = items

                    // Animates the removal and re-adding of buttons in the group.
                    TransitionManager.beginDelayedTransition(group)
                    group.removeAllViews()
                    items.forEach { item ->
                        val radio = createRadioButton(item)
                        val lp = RadioGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        // Adds only a bottom gap between cards.
                        lp.setMargins(
                            0, 0, 0,
                            resources.getDimensionPixelSize(R.dimen.sns_margin_small)
                        )
                        group.addView(radio, lp)
                    }
                }
            }

            // Выставляем checked по item.selected без лишних перерисовок
            viewBinding?.let { binding ->
                val group = binding.snsRadiogroup
                // "bankCard" if any item is selected, otherwise null.
                val selectedKey = items.firstOrNull { it.isSelected }?.run { "bankCard" }
                // найти RadioButton с tag == SelectableItem(selectedKey); если null — снять выбор
                var radioId = View.NO_ID
                // When selectedKey is "bankCard", each button tagged with a SelectableItem
                // overwrites radioId, so the last one wins; with no selection radioId stays NO_ID,
                // and check then clears the group.
                for (i in 0 until group.childCount) {
                    val child = group.getChildAt(i)
                    val tag = child.tag
                    if (tag is SelectableItem) {
                        if ("bankCard" == selectedKey) {
                            radioId = child.id
                        }
                    }
                }
                // Skips check when the group already matches, which avoids extra listener
                // callbacks.
                if (group.checkedRadioButtonId != radioId) {
                    isApplyingStateSelection = true
                    // finally resets the flag even if check throws, so later user taps still send
                    // intents.
                    try {
                        group.check(radioId)
                    } finally {
                        isApplyingStateSelection = false
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The old buttons die with the view, so the next state after recreation rebuilds the
        // group.
        currentItems = null
    }

    override fun onResume() {
        super.onResume()
        // Sends ScreenResumed on every resume, including the return from the bank-card flow.
        selectorViewModel.intent(ScreenResumed)
    }

    // ---------------------------------------------------------------------
    // Вызов SDK для открытия Bank-card Fragment с payload
    // ---------------------------------------------------------------------
    private fun openBankCardFlowViaSdk(photosAmount: PhotosAmount) {
        val payload = BankCardPayload(photosAmount)
        // Does nothing when appListener is null; otherwise the listener must be an SNSAppActivity,
        // or the cast throws.
        appListener?.let { listener ->
            val key = getInstructionsRequestKey()
            // Passes the selector's doc set type and the bank-card scene name, with the chosen
            // method in customFields.
            val flowState = FlowState(
                "PAYMENT_METHODS",
                IntroScene.PAYMENT_METHOD_BANK_CARD.sceneName,
                customFields = mapOf("paymentMethod" to "bankCard")
            )
            (listener as SNSAppActivity).appViewModel.startFlow(flowState, payload, key)
        }
    }

    // ---------------------------------------------------------------------
    // UI lifecycle
    // ---------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.run {
            // Set only when the customization theme is SNSCustomizationThemeImpl and the metric is
            // a TextAlignmentMetric; otherwise the layout's alignment stays.
            val textAlignment =
                SdkHolder.customization?.theme
                    ?.let { it as? SNSCustomizationThemeImpl }
                    ?.metrics
                    ?.get(SNSMetricElement.SECTION_HEADER_ALIGNMENT.value)
                    ?.let { it as? TextAlignmentMetric }
                    ?.value
            if (textAlignment != null) {
                // The alignment is applied to the title only.
                ThemeTextHelper.applyTextAlignment(snsTitle, textAlignment)
            }
            snsContinue.setOnClickListener { onContinueClicked() }
        }

        // Called after super.onViewCreated so that viewLifecycleOwner is available.
        setInstructionsResultListener()
    }

    // ---------------------------------------------------------------------
    // ViewBinding
    // ---------------------------------------------------------------------
    override fun provideViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SnsFragmentPaymentMethodSelectorBinding {
        // attachToRoot is false because the fragment attaches the returned view to the container
        // itself.
        val view = inflater.inflate(
            R.layout.sns_fragment_payment_method_selector,
            container,
            false
        )
        return SnsFragmentPaymentMethodSelectorBinding.bind(view)
    }

    // ---------------------------------------------------------------------
    // Listeners
    // ---------------------------------------------------------------------
    private fun onItemCheckedChanged(checked: Boolean) {
        // Unchecking a button also calls this with false; only a user check sends an intent, and
        // that intent does not say which item was checked.
        if (checked && !isApplyingStateSelection) {
            selectorViewModel.intent(OnItemSelected())
        }
    }

    private fun onContinueClicked() {
        selectorViewModel.intent(ContinueClicked)
    }

    private fun onBankCardResult(bundle: Bundle) {
        // Results without a payload, or with one that cannot be read, are ignored.
        if (hasPayload(bundle)) {
            val payload = BundleUtils.get<BankCardPayload>(
                bundle,
                "payload",
                BankCardPayload::class.java,
                null
            ) ?: return
            val photosAmount = payload.photosAmount

            // The upload screen gets this fragment's document plus the photo amount returned by
            // the flow.
            val fragment = BankCardUploadFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ARGS_DOCUMENT", document)
                    putParcelable("ARGS_PHOTOS_AMOUNT", photosAmount)
                }
            }
            navigateTo(fragment, "SNSBankCardUploadFragment")
        }
    }

    // ---------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------
    fun createRadioButton(item: SelectableItem): SNSCardRadioButton {
        // The item is stored as the tag so that handleSuccessState can find item buttons, and
        // check changes go to onItemCheckedChanged.
        val button = SNSCardRadioButton(requireContext(), style = SNSMetricElement.DOCUMENT_TYPE_CARD_STYLE)
        button.text = item.title
        button.tag = item
        button.setOnCheckedChangeListener { _, isChecked -> onItemCheckedChanged(isChecked) }
        return button
    }
}
