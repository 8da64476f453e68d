package com.ixrevan.sns.internal.features.presentation.paymentmethod.upload

import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewState
import com.ixrevan.sns.core.presentation.base.FinishEvent
import com.ixrevan.sns.core.presentation.base.ViewEvent
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.internal.core.common.FinishResult
import com.ixrevan.sns.internal.features.data.model.common.Document
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide
import com.ixrevan.sns.internal.features.domain.documents.DocumentDetails
import com.ixrevan.sns.internal.features.presentation.paymentmethod.upload.SNSBankCardUploadViewModel.SNSBankCardUploadViewState.DocUpload.ButtonState.Action
import com.ixrevan.sns.internal.features.presentation.utils.DocumentUploadTexts

/** The bank-card upload's states as its screen renders them. */
internal abstract class DocumentUploadViewState : BaseViewState()

/** The card's photos to take: the texts, the button and the file item of each side. */
internal abstract class DocUploadState : DocumentUploadViewState() {
    abstract val title: CharSequence
    abstract val description: CharSequence
    abstract val disclaimer: CharSequence
    abstract val documentsNumberHint: CharSequence?
    abstract val buttonState: ButtonState
    abstract val documentType: DocumentTypeState

    /** The button's text and what it does (null: nothing, while the photos go up). */
    class ButtonState(val title: CharSequence, val action: Action?)

    /** One side's file item: its side, its title and the photo taken of it (null: none yet). */
    class Side(val side: IdentitySide, val title: CharSequence, val status: DocumentDetails?)

    /** The file items' texts, the accepted formats and the sides (the second only for two photos). */
    class DocumentTypeState(val fileFormatsTemplate: CharSequence, val texts: DocumentUploadTexts, val side1: Side, val side2: Side?)
}

/**
 * The view model's state: the session's strings ([previewState]), the photos taken so far
 * ([documents]), whether they go up and whether the card takes two photos (front and back).
 * With no photo the button offers camera or gallery; with photos it uploads them.
 */
internal class PaymentMethodUploadViewState(
    previewState: ApplicantData,
    documents: List<DocumentDetails>?,
    isUploading: Boolean,
    isTwoPhotos: Boolean,
) : DocUploadState() {
    private val strings = previewState.strings
    private fun text(key: String): CharSequence = strings?.get("sns_paymentmethods_bankCard_upload_$key").orEmpty()

    override val title = text("title")
    override val description = text("subtitle")
    override val disclaimer = text("disclaimer")
    override val documentsNumberHint = if (isTwoPhotos) text("twoPhotos") else null
    override val buttonState = when {
        isUploading -> ButtonState(strings?.get("sns_general_state_uploading").orEmpty(), null)
        documents.isNullOrEmpty() -> ButtonState(text("action_addPhoto"), Action.SHOW_SELECTOR)
        else -> ButtonState(text("action_upload"), Action.UPLOAD_DOCS)
    }
    override val documentType = DocumentTypeState(
        text("fileFormats"),
        DocumentUploadTexts(text("action_addFile"), text("action_addFile"), text("photo"), text("photo"),
            strings?.get("sns_general_state_uploading").orEmpty(), strings?.get("sns_general_state_processing").orEmpty(), ""),
        Side(IdentitySide.Front, text("side_front"), documents?.getOrNull(0)),
        if (isTwoPhotos) Side(IdentitySide.Back, text("side_back"), documents?.getOrNull(1)) else null,
    )
}

/** A photo still carries the backend's warning [doc]: it shows before another is picked. */
internal class DocumentWarningEvent(val doc: DocumentDetails) : ViewEvent

/**
 * The card's photos are up and the payment source is submitted: the upload leaves for the selector,
 * which completes the step on its return.
 */
internal class DocumentSubmittedEvent(val document: Document) : FinishEvent(FinishResult.CLOSE)

/** The selector was asked for from the screen of [document]. */
internal class SelectorClickedEvent(val document: Document) : ViewEvent

/** The file item's action of the view [viewId]. */
internal class FileViewActionIntent(val viewId: Int) : ViewIntent

/** Remove the photo [documentDetails]. */
internal class RemoveDocumentIntent(val documentDetails: DocumentDetails) : ViewIntent
