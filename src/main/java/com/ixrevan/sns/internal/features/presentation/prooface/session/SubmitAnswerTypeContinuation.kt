/*
 * Each call emits the answer type fixed at construction into the owner's answerState.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.model.common.AnswerType

internal class SubmitAnswerTypeContinuation(
    private val owner: GatheringViewModel,
    private val answerType: AnswerType,
) {

    suspend operator fun invoke() {
        owner.answerState.emit(answerType)
    }

}
