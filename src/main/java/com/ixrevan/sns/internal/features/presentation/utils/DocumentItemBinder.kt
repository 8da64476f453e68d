/*
 * Fills one file item either from a present DocumentDetails (label, error, image, and state-driven
 * progress, description and stroke) or as an empty add-file slot, and attaches or clears its click
 * listener according to isInteractive. bindActions is a separate pass over several views. It sets
 * the attachment and bin icons through SdkHolder.iconHandler and routes each bin click to
 * onRemoveClick. Callers normally run bindActions once and bind on every data change.
 */
package com.ixrevan.sns.internal.features.presentation.utils

import com.ixrevan.sns.core.data.listener.SNSIconHandler
import com.ixrevan.sns.core.widget.SNSFileItemView
import com.ixrevan.sns.internal.core.common.ClickUtils
import com.ixrevan.sns.internal.core.common.SdkHolder
import com.ixrevan.sns.internal.features.domain.documents.DocumentDetails
import com.ixrevan.sns.internal.features.domain.documents.Done
import com.ixrevan.sns.internal.features.domain.documents.Pending
import com.ixrevan.sns.internal.features.domain.documents.UploadProgress
import com.ixrevan.sns.internal.features.domain.documents.UploadState

/**
 * Binds one [DocumentDetails]/upload state onto a [SNSFileItemView] and wires the
 * empty/remove/document click callbacks. Labels, descriptions and the optional suffix
 * come from [DocumentUploadTexts].
 */
internal class DocumentItemBinder(
    private val onEmptyClick: (id: Int) -> Unit,
    private val onRemoveClick: (index: Int) -> Unit,
    private val onDocumentClick: (DocumentDetails) -> Unit,
) {

    /**
     * Both branches set text, image, progress, error, description, stroke, end-icon visibility and
     * click listener, so a recycled view keeps nothing from its previous content.
     */
    fun bind(
        view: SNSFileItemView,
        details: DocumentDetails?,
        isInteractive: Boolean,
        isOptional: Boolean,
        texts: DocumentUploadTexts,
    ) {
        if (details != null) {
            view.setText(if (isOptional) texts.optionalDocumentLabel else texts.documentLabel)
            view.setError(details.error)
            view.setImageBitmap(details.bitmap, details.rotation)
            // Only Pending and the empty slot get a dashed stroke; every other state gets a solid
            // one.
            when (val state = details.state) {
                is Pending -> {
                    view.setProgress(0, false)
                    view.setDescription(null)
                    view.setStrokeDashed(true)
                }

                is Done -> {
                    view.setProgress(0, false)
                    view.setDescription(null)
                    view.setStrokeDashed(false)
                }

                is UploadProgress -> {
                    view.setDescription(texts.uploading)
                    view.setStrokeDashed(false)
                    // state.progress is forwarded unchanged; the second argument is false in every
                    // setProgress call here.
                    view.setProgress(state.progress, false)
                }

                // Any other state: the backend is processing the page.
                else -> {
                    view.setDescription(texts.processing)
                    view.setProgress(0, false)
                    view.setStrokeDashed(false)
                }
            }
            if (isInteractive) {
                // Hiding the end icon when there is no bitmap also hides the bin, so the remove
                // action from bindActions cannot be reached for that item.
                view.setEndIconVisible(details.bitmap != null)
                ClickUtils.setOnClick({ onDocumentClick(details) }, view)
            } else {
                view.setEndIconVisible(false)
                // Clearing the listener stops an earlier interactive bind from leaving a stale
                // click on this view.
                view.setOnClickListener(null)
            }
        } else {
            // Image, progress, error and description are reset so nothing from an earlier bind of this view
            // stays visible.
            view.setEndIconVisible(false)
            view.setText(if (isOptional) texts.addOptionalFileLabel else texts.addFileLabel)
            view.setImageBitmap(null)
            view.setProgress(0, false)
            view.setError(null)
            view.setDescription(null)
            view.setStrokeDashed(true)
            if (isInteractive) {
                // onEmptyClick receives the view's id, not a list position, unlike onRemoveClick.
                ClickUtils.setOnClick({ onEmptyClick(view.id) }, view)
            } else {
                view.setOnClickListener(null)
            }
        }
        // This runs in both branches, so the suffix is cleared whenever isOptional is false.
        view.setOptionalText(if (isOptional) texts.optionalSuffix else null)
    }

    fun bindActions(vararg views: SNSFileItemView?) {
        views.forEachIndexed { index, view ->
            view ?: return@forEachIndexed
            view.setStartIcon(
                SdkHolder.iconHandler.onResolveIcon(view.context, SNSIconHandler.SNSCommonIcons.ATTACHMENT.imageName)
            )
            view.setEndIcon(
                SdkHolder.iconHandler.onResolveIcon(view.context, SNSIconHandler.SNSCommonIcons.BIN.imageName)
            )
            view.setEndIconClickListener { onRemoveClick(index) }
        }
    }
}
