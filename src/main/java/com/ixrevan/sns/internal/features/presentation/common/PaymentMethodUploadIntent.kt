package com.ixrevan.sns.internal.features.presentation.common

/**
 * The bank-card upload's button intents as the document screens' own: uploading is the primary
 * action, the selector offers camera or gallery at the button [SelectorClicked] names.
 */
internal object PaymentMethodUploadIntent {
    @JvmField
    val UploadDocs = PrimaryActionClicked

    @Suppress("FunctionName")
    fun SelectorClicked(buttonId: Int) = ShowImageSourcePicker(buttonId)
}

/** The document screens' view model under the name the bank-card screen casts to. */
internal typealias BaseDocumentViewModel = BaseDocumentsViewModel
