/*
 * Binds the document preview layout to a DocumentPreviewStep view model. The continue button sends
 * PrimaryActionClicked to the step. Each success state fills in the title, the list of pages and
 * the button text. Events either show the second-side dialog, hand a chip's access to the host
 * activity, or go to the base class. The dialog's answer goes back to the step's
 * onSecondSideAnswer.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.databinding.SnsFragmentDocumentPreviewBinding
import com.ixrevan.sns.internal.core.presentation.common.BaseDialogController
import com.ixrevan.sns.internal.features.presentation.common.BaseDocumentFragment
import com.ixrevan.sns.internal.features.presentation.common.PrimaryActionClicked
import com.ixrevan.sns.internal.features.presentation.main.SNSAppActivity
import com.ixrevan.sns.internal.features.presentation.utils.SecondSideDialog

/**
 * The screen of a document's preview step (see [DocumentPreviewStep]): its title, the sides taken,
 * the button that takes a photo, the second-side question and the warning sheet; a chip to read
 * opens the NFC screen.
 */
internal abstract class DocumentFragment<VM : DocumentPreviewStep> :
    BaseDocumentFragment<SnsFragmentDocumentPreviewBinding, DocumentPreviewState, VM>() {

    /**
     * Lazy, so the dialog is built on the first SecondSideQuestion and then reused for any later
     * one.
     */
    private val secondSide by lazy { SecondSideDialog(this) { yes: Boolean -> viewModel.onSecondSideAnswer(yes) } }

    override fun provideViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        SnsFragmentDocumentPreviewBinding.inflate(inflater, container, false)

    /**
     * Null while no view is bound.
     */
    override fun getBottomSheetView() = viewBinding?.snsBottomSheet

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.snsContinue?.setOnClickListener { viewModel.intent(PrimaryActionClicked) }
    }

    override fun handleSuccessState(state: BaseViewState, savedInstanceState: Bundle?) {
        // A state that arrives without a bound view is dropped.
        val binding = viewBinding ?: return
        state as DocumentPreviewState
        binding.snsTitle.text = state.title
        // One line per page: its side's value, else its file name, else an empty line; a sided
        // page and a page with only "scan.jpg" give two lines, the second "scan.jpg".
        binding.snsPages.text = state.pages.joinToString("\n") { it.side?.value ?: it.file?.name.orEmpty() }
        // Null until the step has its strings, which leaves the button without text.
        binding.snsContinue.text = viewModel.strings?.localized("sns_general_continue")
    }

    override fun handleEvent(event: ViewEvent) {
        // ReadChip needs the host activity to be SNSAppActivity, or the cast throws.
        when (event) {
            is SecondSideQuestion -> BaseDialogController.showDialog(secondSide, viewModel.strings)
            is ReadChip -> (requireActivity() as SNSAppActivity).openDocument(event.access)
            else -> super.handleEvent(event)
        }
    }
}
