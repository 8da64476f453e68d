package com.ixrevan.sns.core.presentation.base

import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

/**
 * The base of the view models whose screen state follows the session's data: each time the
 * applicant, config or strings change, [buildViewStateFlow] builds the state anew.
 */
abstract class BaseViewModel2 @JvmOverloads constructor(
    protected val commonRepository: CommonRepository,
    protected val dynamicRepository: DynamicRepository,
    protected val options: ViewModelOptions = ViewModelOptions(),
) : BaseViewModel() {

    /** The document type the screen works on, for errors and analytics. */
    open val documentType: String get() = "TYPE_UNKNOWN"

    /** The screen's states for one snapshot of the session's data. */
    abstract fun buildViewStateFlow(data: ApplicantData): Flow<BaseViewState?>

    /** A user action from the screen. */
    open fun intent(intent: ViewIntent) {}

    /** Called once, when the screen first collects its state. */
    protected open fun onFirstAttach() {}

    /** Loads the session's data (applicant, config, strings) anew. */
    suspend fun refresh() = dynamicRepository.refresh()

    /** The session's data as loaded now (null when the session ended). */
    suspend fun getData(): ApplicantData? = dataFlow.firstOrNull()

    /** The session's data as the screens read it. */
    val dataFlow: Flow<ApplicantData> get() = dynamicRepository.dataFlow.filterNotNull().map { ApplicantData.of(it) }

    /** The screen's current state; built when the screen first asks for it. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val viewState: StateFlow<BaseViewState?> by lazy {
        dataFlow.onStart { onFirstAttach() }.flatMapLatest { buildViewStateFlow(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    }
}
