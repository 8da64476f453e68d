/*
 * Each call emits Unit into the owner's photoState.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

internal class EmitUnitContinuation(
    private val owner: GatheringViewModel,
) {

    suspend operator fun invoke() {
        owner.photoState.emit(Unit)
    }

}
