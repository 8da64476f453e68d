/*
 * Each call emits the progress value fixed at construction into the owner's progressState.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

internal class EmitValueContinuation(
    private val owner: GatheringViewModel,
    private val value: SegmentProgress,
) {

    suspend operator fun invoke() {
        owner.progressState.emit(value)
    }

}
