/*
 * Asks the preview controller for a camera event, given whether more pages may be added, and fires
 * it only when one is returned.
 */
package com.ixrevan.sns.internal.features.presentation.common

internal class FireEventLambda(private val fragment: BaseDocumentsViewModel, private val canAddMore: Boolean) {

    suspend operator fun invoke() {
        fragment.previewController.showCamera(canAddMore)?.also {
            fragment.fireEvent(it)
        }
    }
}
