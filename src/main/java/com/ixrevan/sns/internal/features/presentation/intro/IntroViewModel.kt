/*
 * Holds the parameters of one intro screen (step, scene, source, title, intro flag, settings,
 * extras) together with an InstructionsResolver, and passes both repositories to
 * BaseStateViewModel.
 */
package com.ixrevan.sns.internal.features.presentation.intro

import com.ixrevan.sns.core.presentation.base.BaseStateViewModel
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.presentation.main.instructions.InstructionsResolver

internal class IntroViewModel(
    val step: String,
    val scene: String,
    val source: String,
    val title: String,
    val showIntro: Boolean,
    val aadcParams: IntroSettings,
    val instructionsResolver: InstructionsResolver,
    val extras: HashMap<String, Any?>,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository
) : BaseStateViewModel<ViewState>(commonRepository, dynamicRepository) {

    override val defaultState: ViewState
        get() = ItemStateMaps

    /**
     * Passes the current state back unchanged through updateState, so preparing adds nothing
     * beyond what defaultState supplies.
     */
    override suspend fun onPrepare() {
        updateState { state -> state }
    }

}
