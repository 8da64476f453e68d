/*
 * Shows the bank card upload screen for one payment-method document and forwards the user's
 * actions to PaymentMethodUploadViewModel. The document and photo amount come from the fragment's
 * arguments and feed the ViewModel factory. Each DocUploadState is drawn by render into the title,
 * texts, primary button and up to two file views. The button's action decides between uploading
 * and opening the selector, and the selector event is handed to the hosting SNSAppActivity.
 * Finishing first closes an open bottom sheet.
 */
package com.ixrevan.sns.internal.features.presentation.paymentmethod.upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.core.widget.SNSCommonBottomSheetView
import com.ixrevan.sns.databinding.DocumentUploadBinding
import com.ixrevan.sns.internal.core.analytics.Control
import com.ixrevan.sns.internal.core.analytics.Screen
import com.ixrevan.sns.internal.core.common.BundleUtils
import com.ixrevan.sns.internal.core.common.ClickUtils
import com.ixrevan.sns.internal.core.common.ConfigurationUtils
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.PhotosAmount
import com.ixrevan.sns.internal.features.presentation.common.BaseDocumentFragment
import com.ixrevan.sns.internal.features.presentation.common.BaseDocumentViewModel
import com.ixrevan.sns.internal.features.presentation.common.PaymentMethodUploadIntent
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.utils.DocumentUploadTexts

internal class BankCardUploadFragment :
    BaseDocumentFragment<DocumentUploadBinding, DocumentUploadViewState, PaymentMethodUploadViewModel>() {

    companion object {

        /**
         * The document argument is required: a missing bundle or a missing "ARGS_DOCUMENT" entry
         * throws IllegalStateException.
         */
        private fun readDocumentArgument(fragment: BankCardUploadFragment): Document {
            return fragment.arguments?.let {
                BundleUtils.getParcelable(it, "ARGS_DOCUMENT", Document::class.java, null)
            } ?: throw IllegalStateException("Document argument is required")
        }

        /**
         * Unlike the document, a missing photo amount falls back to PhotosAmount.SOME.
         */
        private fun readPhotosAmountArgument(fragment: BankCardUploadFragment): PhotosAmount {
            return fragment.arguments?.let {
                BundleUtils.getParcelable(it, "ARGS_PHOTOS_AMOUNT", PhotosAmount::class.java, null)
            } ?: PhotosAmount.SOME
        }

        /**
         * The continue click is sent to analytics before the action is checked, so a click is
         * tracked even when the null action makes the method return.
         */
        private fun onPrimaryButtonClicked(
            fragment: BankCardUploadFragment,
            state: DocUploadState,
            binding: DocumentUploadBinding
        ) {
            fragment.analyticsDelegate.click(Control.ContinueButton)

            when (state.buttonState.action ?: return) {
                SNSBankCardUploadViewModel.SNSBankCardUploadViewState.DocUpload.ButtonState.Action.UPLOAD_DOCS -> {
                    fragment.viewModel.intent(PaymentMethodUploadIntent.UploadDocs)
                }
                SNSBankCardUploadViewModel.SNSBankCardUploadViewState.DocUpload.ButtonState.Action.SHOW_SELECTOR -> {
                    // The primary button's view id travels with the selector intent and comes back
                    // to the fragment as part of the request.
                    val buttonId = binding.snsPrimaryButton.id
                    (fragment.viewModel as BaseDocumentViewModel).intent(PaymentMethodUploadIntent.SelectorClicked(buttonId))
                }
            }
        }
    }

    override val idDocSetType: String = "PAYMENT_METHODS"
    /**
     * Lazy, so the arguments are read only when the viewModels factory first runs, not at
     * construction.
     */
    private val documentArg by lazy { readDocumentArgument(this@BankCardUploadFragment) }
    private val photosAmountArg by lazy { readPhotosAmountArgument(this@BankCardUploadFragment) }

    override val viewModel: PaymentMethodUploadViewModel by viewModels {
        UploadViewModelFactory(
            documentArg,
            photosAmountArg,
            this,
            serviceLocator,
            arguments
        )
    }

    override val screen = Screen.PaymentMethodsBankCardUploadScreen

    override fun getBottomSheetView(): SNSCommonBottomSheetView? = viewBinding?.snsBankCardBottomSheet

    /**
     * While the bottom sheet is shown, a finish request only hides it and returns false. With a
     * hidden sheet or no binding, isHidden() == false is not true, so super decides.
     */
    override fun onFinishCalled(reason: FinishReason): Boolean {
        return if (viewBinding?.snsBankCardBottomSheet?.isHidden() == false) {
            viewBinding?.snsBankCardBottomSheet?.hide()
            false
        } else {
            super.onFinishCalled(reason)
        }
    }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?): DocumentUploadBinding =
        DocumentUploadBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // File views are attached here, before any state is rendered, because render binds them
        // through documentCallbacks.
        documentCallbacks.bindActions(viewBinding?.snsFile1, viewBinding?.snsFile2)
    }

    /**
     * The selected file view's id is forwarded unchanged for the ViewModel to map.
     */
    override fun onIndexSelected(viewId: Int) {
        viewModel.intent(FileViewActionIntent(viewId))
    }

    /**
     * Only a SelectorClickedEvent is handled here. A null appListener drops it, and a listener
     * that is not SNSAppActivity makes the cast throw.
     */
    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is SelectorClickedEvent -> {
                val listener = appListener
                if (listener != null) {
                    val type = event.document.type
                    (listener as SNSAppActivity).launchSelectorWithResult(type)
                }
            }
            else -> super.handleEvent(event)
        }
    }

    /**
     * Only DocUploadState is drawn; any other success state leaves the views as they were.
     */
    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        when (state) {
            is DocUploadState -> render(state)
        }
    }

    private fun render(state: DocUploadState) {
        viewBinding?.let { viewBinding ->
            viewBinding.snsTitle.isVisible = true
            viewBinding.snsSubtitle.isVisible = true
            viewBinding.snsScroller.isVisible = true

            viewBinding.snsTitle.text = state.title
            viewBinding.snsSubtitle.text = state.description
            viewBinding.snsBody.text = state.disclaimer

            ConfigurationUtils.setTextOrGone(viewBinding.snsDisclaimer, state.documentsNumberHint)

            viewBinding.snsPrimaryButton.text = state.buttonState.title
            // The button is disabled exactly when onPrimaryButtonClicked would return on a null
            // action.
            viewBinding.snsPrimaryButton.isEnabled = state.buttonState.action != null
            // The click handler is rebound on every render, so it acts on the state that was drawn
            // last.
            ClickUtils.setOnClick(
                { onPrimaryButtonClicked(this@BankCardUploadFragment, state, viewBinding) },
                viewBinding.snsPrimaryButton
            )

            val documentType = state.documentType

            viewBinding.snsFileFormatsTextView.text = documentType.fileFormatsTemplate

            val texts = documentType.texts

            val fileViewTexts: DocumentUploadTexts = texts

            // The first side is always shown and enabled.
            viewBinding.snsFile1.apply {
                val side1 = documentType.side1
                documentCallbacks.bind(this, side1.status, true, false, fileViewTexts)
                isVisible = true
                isEnabled = true
            }

            // A second file view appears only when the document type has a side2; otherwise it is
            // hidden, including when a later state drops side2.
            documentType.side2?.let {
                viewBinding.snsFile2.apply {
                    documentCallbacks.bind(this, it.status, true, false, fileViewTexts)
                    isVisible = true
                    isEnabled = true
                }
            } ?: run {
                viewBinding.snsFile2.isVisible = false
            }
        }
    }
}
