/*
 * Reloads the preview controller from a suspend call.
 */
package com.ixrevan.sns.internal.features.presentation.common

internal class ObserveStateLambda(private val fragment: BaseDocumentsViewModel) {

    suspend operator fun invoke() {
        fragment.previewController.reload()
    }
}
