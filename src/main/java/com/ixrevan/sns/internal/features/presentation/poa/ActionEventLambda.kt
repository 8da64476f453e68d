/*
 * Forwards a show-more-examples intent to the interactor and fires any resulting event.
 */
package com.ixrevan.sns.internal.features.presentation.poa

internal suspend fun PoaInteractor.handleShowMoreExamples(elem: ShowMoreExamplesIntent) {
    showMoreExamples(elem.preset)?.let { fireEvent(it) }
}
