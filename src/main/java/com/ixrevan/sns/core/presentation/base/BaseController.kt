package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.ixrevan.sns.internal.core.presentation.common.ControllerState
import com.ixrevan.sns.internal.core.presentation.common.StateProvider
import com.ixrevan.sns.internal.features.data.model.common.DocumentType

/**
 * A part of a screen's view model with a state of its own, which a part of the screen observes
 * (through [StateProvider]).
 */
internal abstract class BaseController(
    protected val viewModel: BaseViewModel2,
    protected val savedStateHandle: SavedStateHandle,
    protected val logPrefix: String,
    protected val documentType: DocumentType,
) : StateProvider<ControllerState> {

    final override val state = MutableLiveData<ControllerState>()

    abstract fun getName(): String
}
