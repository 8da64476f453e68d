/*
 * A fragment screen for uploading a proof-of-residence document. Each DocUploadViewState is drawn
 * into the title, the example texts, the primary button and up to two file slots, and user clicks
 * go back to the view model as intents. Events from the view model either report a finished upload
 * to the host activity or open a bottom sheet that lists accepted and rejected examples. Analytics
 * are recorded as that sheet opens and closes. While the sheet is showing, a finish request only
 * hides the sheet.
 */
package com.ixrevan.sns.internal.features.presentation.poa

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.ixrevan.sns.core.presentation.base.viewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.ixrevan.sns.R
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.core.theme.SNSColorElement
import com.ixrevan.sns.core.widget.SNSBodyTextView
import com.ixrevan.sns.core.widget.SNSBottomSheetHandleView
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView
import com.ixrevan.sns.core.widget.SNSH2TextView
import com.ixrevan.sns.core.widget.SNSImageView
import com.ixrevan.sns.core.widget.SNSPrimaryButton
import com.ixrevan.sns.core.widget.SNSSubtitle1TextView
import com.ixrevan.sns.core.widget.SNSSubtitle2TextView
import com.ixrevan.sns.core.widget.setSnsStepState
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.BundleUtils
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.core.common.setLocalizedText
import com.ixrevan.sns.internal.core.common.setOnClick
import com.ixrevan.sns.internal.core.presentation.widget.SNSStepState
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.presentation.common.BaseDocumentFragment
import com.ixrevan.sns.internal.features.presentation.common.PrimaryActionClicked
import com.ixrevan.sns.internal.features.presentation.common.ShowImageSourcePicker
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.utils.DocumentUploadTexts
import com.ixrevan.sns.core.presentation.helper.ThemeTextHelper
import com.ixrevan.sns.databinding.SnsFragmentPoaBinding

internal class PoaOwner : BaseDocumentFragment<SnsFragmentPoaBinding, PoaViewState, PoaInteractor>() {

    /**
     * The lazy uses no locking, so it must first be read on the main thread. The same lazy
     * instance goes to both the store provider and the creation-extras provider, so both use one
     * owner.
     */
    private val storeOwner = lazy(LazyThreadSafetyMode.NONE, ViewModelStoreOwnerProvider(PoaOwnerProvider(this)))

    /**
     * The factory receives the document parcelled under "ARGS_DOCUMENT" in the fragment arguments,
     * so the arguments must be set before the view model is first read.
     */
    override val viewModel: PoaInteractor by viewModelLazy(ViewModelStoreProvider(storeOwner), CreationExtrasProvider(storeOwner)) { createViewModelFactory(this) }
    override fun getBottomSheetView(): SNSCommonBottomSheetView? = viewBinding?.snsPoaBottomSheet
    /**
     * This type string goes with every analytics call on the examples sheet.
     */
    override val idDocSetType: String = "PROOF_OF_RESIDENCE"
    override val screen = Screen.PoaUploadScreen

    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is ShowMoreExamplesEvent -> showExamples(event)
            is DocumentUploaded -> {
                // Passes the uploaded document's type to the host activity. Nothing happens when
                // appListener is null.
                appListener?.let {
                    (it as SNSAppActivity).onDocumentUploaded(documentType = event.document.type)
                }
            }
            else -> super.handleEvent(event)
        }
    }

    override fun handleSuccessState(state: BaseViewState, args: Bundle?) {
        val viewState = state as PoaViewState
        // Only DocUploadViewState is drawn. Any other PoaViewState passes through without changing
        // the views.
        when (viewState) {
            is DocUploadViewState -> renderDocUploadState(viewState)
        }
    }

    override fun onIndexSelected(index: Int) {
        // The slot index chosen by the user becomes a RemoveDoc intent, and the view model decides
        // which document to drop.
        viewModel.intent(RemoveDoc(index))
    }

    override fun onFinishCalled(reason: FinishReason): Boolean {
        // Returning false stops the finish while the examples sheet is open. The first back press
        // hides the sheet, and the next one reaches the base class.
        viewBinding?.snsPoaBottomSheet?.apply {
            if (!isHidden()) {
                hide()
                return false
            }
        }

        return super.onFinishCalled(reason)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both file slots get their action handlers here, once for each created view.
        // renderDocUploadState then binds only the per-state details.
        documentCallbacks.bindActions(viewBinding?.snsFile1, viewBinding?.snsFile2)
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): SnsFragmentPoaBinding =
        SnsFragmentPoaBinding.inflate(inflater, container, false)

    private fun renderDocUploadState(state: DocUploadViewState) {

        // A state that arrives after the view is destroyed is dropped, because there is no binding
        // left.
        val binding = viewBinding ?: return

        binding.snsTitle.visibility = View.VISIBLE
        binding.snsSubtitle.visibility = View.VISIBLE
        binding.snsScroller.visibility = View.VISIBLE
        // The placeholder is hidden and the content shown, so the form appears only once a state
        // has been drawn.
        binding.snsFormPlaceholder.visibility = View.GONE

        binding.snsTitle.text = state.title
        binding.snsSubtitle.text = state.subtitle
        binding.snsExampleTitle.text = state.exampleTitle

        // Every render adds the example lines again. Without this clear, each new state would
        // stack duplicates under the old ones.
        binding.snsExamplesLayout.removeAllViews()
        state.exampleText?.forEach {
            val example = SNSSubtitle2TextView(requireContext()).apply {
                text = it
                // Uses the theme's strong content colour when one is set, and otherwise the
                // sns_contentStrong colour resource.
                ThemeTextHelper.getThemeColor(this, SNSColorElement.CONTENT_STRONG)?.let { textColor ->
                    setTextColor(textColor)
                } ?: run {
                    setTextColor(context.getColor(R.color.sns_contentStrong))
                }
            }
            binding.snsExamplesLayout.addView(example)
        }

        binding.snsExampleMore.text = state.examplesButtonTitle
        // The listener captures this state, so a later render replaces it and the latest
        // exampleButtonAction is sent.
        binding.snsExampleMore.setOnClick { onInfoButtonClick(state) }
        binding.snsExampleMore.isEnabled = state.examplesButtonEnabled

        binding.snsPrimaryButton.text = state.primaryButtonTitle
        binding.snsPrimaryButton.isEnabled = state.primaryButtonEnabled
        binding.snsPrimaryButton.setOnClick { onContinueClick(state, binding) }

        binding.snsFileFormatsTextView.text = state.fileFormats
        // One set of labels is shared by both file slots. Each slot's optional flag decides which
        // labels it uses.
        val fileTexts = DocumentUploadTexts(
            state.addFile,
            state.optionalAddFile,
            state.documentLabel,
            state.optionalDocumentLabel,
            state.uploading,
            state.processing,
            state.optionalSuffix,
        )

        // The first slot is always shown. Its enabled flag comes from the state, separate from
        // whether it can be clicked.
        binding.snsFile1.run {
            documentCallbacks.bind(
                view = this,
                details = state.firstFile.doc,
                isInteractive = state.firstFile.isClickable,
                isOptional = state.firstFile.isOptional,
                texts = fileTexts
            )
            visibility = View.VISIBLE
            isEnabled = state.firstFile.isEnabled
        }
        binding.snsFile2.run {
            // The second slot is hidden when the state has no secondFile, for example when only
            // one page is needed.
            state.secondFile?.let { fileState ->
                documentCallbacks.bind(
                    view = this,
                    details = fileState.doc,
                    isInteractive = fileState.isClickable,
                    isOptional = fileState.isOptional,
                    texts = fileTexts
                )
                visibility = View.VISIBLE
                isEnabled = fileState.isEnabled
            } ?: run {
                visibility = View.GONE
            }
        }
    }

    /**
     * The layout is inflated into the sheet each time an event arrives, and its sections are
     * filled from the event's lists.
     */
    private fun showExamples(event: ShowMoreExamplesEvent) {
        val binding = viewBinding ?: return
        val sheet = binding.snsPoaBottomSheet
        val view = sheet.inflate(R.layout.sns_poa_examples_bottom_sheet)
        val button: SNSPrimaryButton = view.findViewById(R.id.sns_poa_examples_button)!!
        val divider: SNSBottomSheetHandleView = view.findViewById(R.id.sns_poa_examples_divider)!!
        val scroller: NestedScrollView = view.findViewById(R.id.sns_poa_examples_scroller)!!
        val scrollerContent: LinearLayout = view.findViewById(R.id.sns_poa_examples_scroller_content)!!

        button.text = event.closeButton
        button.setOnClick { onExamplesDismissClick(binding) }

        // A section and its header are added only when it has items. For example, a null or empty
        // weDontAcceptItems leaves only the accepted section, with its APPROVED-styled header.
        if (!event.weAcceptItems.isNullOrEmpty()) {
            scrollerContent.addView(createExampleHeader(event.weAcceptTitle, event.weAcceptIcon, SNSStepState.APPROVED))
            event.weAcceptItems.forEach { scrollerContent.addView(createExampleItem(it)) }
        }

        if (!event.weDontAcceptItems.isNullOrEmpty()) {
            scrollerContent.addView(createExampleHeader(event.weDontAcceptTitle, event.weDontAcceptIcon, SNSStepState.REJECTED))
            event.weDontAcceptItems.forEach { scrollerContent.addView(createExampleItem(it)) }
        }

        // The state callback is registered before show(), so it is already in place for the
        // sheet's visibility changes.
        binding.snsPoaBottomSheet.setStateCallback {
            onExamplesStateChanged(it)
        }
        binding.snsPoaBottomSheet.show()
    }

    /**
     * True records the instructions screen as opened and false records it as closed, both tagged
     * with idDocSetType.
     */
    private fun onExamplesStateChanged(visible: Boolean) {
        if (visible) {
            analyticsDelegate.track(screen = Screen.PoaInstructionsScreen, idDocSetType)
        } else {
            analyticsDelegate.trackScreenClosed(screen = Screen.PoaInstructionsScreen, idDocSetType)
        }
    }

    private fun onInfoButtonClick(state: DocUploadViewState) {
        analyticsDelegate.track(Control.InfoButton)
        // The view model receives whatever action the state supplies, so this button's effect is
        // decided in the state.
        viewModel.intent(state.exampleButtonAction)
    }

    private fun onContinueClick(state: DocUploadViewState, binding: SnsFragmentPoaBinding) {
        analyticsDelegate.track(Control.ContinueButton)
        // The choice depends only on the first slot. With a document there, continue means the
        // primary action. With an empty slot, an image source picker opens, anchored to the
        // primary button's id.
        if (state.firstFile.doc != null) {
            viewModel.intent(PrimaryActionClicked)
        } else {
            viewModel.intent(ShowImageSourcePicker(binding.snsPrimaryButton.id))
        }
    }

    private fun onExamplesDismissClick(binding: SnsFragmentPoaBinding) {
        // The dismiss click is recorded first. Hiding the sheet then goes through the state
        // callback, which records the closed screen.
        analyticsDelegate.track(Screen.PoaInstructionsScreen, idDocSetType, Control.DismissButton)
        binding.snsPoaBottomSheet.hide()
    }

    /**
     * Builds one section header. The icon is resolved through the SDK icon handler only when
     * iconCode is not null, but the step state styling is always applied.
     */
    private fun createExampleHeader(text: CharSequence, iconCode: String?, state: SNSStepState): LinearLayout {
        val stepTitleItem = layoutInflater.inflate(R.layout.sns_poa_examples_bottom_sheet_title, null, false)
        val icon: SNSImageView = stepTitleItem.findViewById(R.id.sns_image)!!
        val title: SNSSubtitle1TextView = stepTitleItem.findViewById(R.id.sns_title)!!

        title.text = text
        iconCode?.let {
            icon.setImageDrawable(SdkHolder.iconHandler.onResolveIcon(requireContext(), iconCode))
        }
        icon.setSnsStepState(state)

        // The cast requires the header layout's root to be a LinearLayout.
        return stepTitleItem as LinearLayout
    }

    private fun createExampleItem(data: Item): ConstraintLayout {
        val item = layoutInflater.inflate(R.layout.sns_poa_examples_bottom_sheet_item, null, false)
        val bullet: SNSH2TextView = item.findViewById(R.id.sns_bullet)!!
        val subtitle: SNSBodyTextView = item.findViewById(R.id.sns_subtitle)!!
        val text: SNSBodyTextView = item.findViewById(R.id.sns_text)!!
        val title: SNSSubtitle2TextView = item.findViewById(R.id.sns_title)!!

        // The strong colour is looked up once and used for both title and text. When the theme
        // gives none, the colours from the layout stay.
        val strongColor = ThemeTextHelper.getThemeColor(item, SNSColorElement.CONTENT_STRONG)
        strongColor?.let { textColor ->
            title.setTextColor(textColor)
        }
        title.setLocalizedText(data.title)
        strongColor?.let { textColor ->
            text.setTextColor(textColor)
        }
        text.setLocalizedText(data.text)

        ThemeTextHelper.getThemeColor(subtitle, SNSColorElement.CONTENT_WEAK)?.let { textColor ->
            subtitle.setTextColor(textColor)
        }
        // The subtitle shows validMonth in the theme's weak content colour when one is set.
        subtitle.setLocalizedText(data.validMonth)

        return item as ConstraintLayout
    }

    companion object {
        const val DEFAULT_VALUE = 0

        private fun createViewModelFactory(fragment: PoaOwner): ViewModelProvider.Factory {
            // When the fragment has no arguments, document is null and the factory gets null
            // arguments as well.
            val document = fragment.arguments?.let {
                BundleUtils.getParcelable(it, "ARGS_DOCUMENT", Document::class.java, null)
            }
            return PoaViewModelFactory(document, fragment, fragment.serviceLocator, fragment.arguments)
        }
    }
}
