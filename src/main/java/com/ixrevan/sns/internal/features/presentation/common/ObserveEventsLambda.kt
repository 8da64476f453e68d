/*
 * Runs the preview controller's photo picker setup inside a suspend call.
 */
package com.ixrevan.sns.internal.features.presentation.common

internal class ObserveEventsLambda(private val fragment: BaseDocumentsViewModel) {

    suspend operator fun invoke() {
        fragment.previewController.initPhotoPicker()
    }
}
