package com.ixrevan.sns.internal.features.presentation.country.picker

/** Emits the adapter into the presenter's selection flow. */
internal class StateEmitLambda(
    private val owner: MultiSelectPresenter,
    private val items: CountryAdapter
) {
    suspend operator fun invoke() {
        // May suspend until the presenter's selection flow accepts the adapter.
        owner.selection.emit(items)
    }
}
