package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.presentation.base.ViewModelOptions
import com.ixrevan.sns.core.presentation.base.ViewState
import com.ixrevan.sns.internal.core.common.FinishReason
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadState
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadingState
import com.ixrevan.sns.internal.core.presentation.screen.base.SavedStateProperty
import com.ixrevan.sns.internal.features.data.model.common.AccessMode
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdDataSender
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReaderBase
import com.ixrevan.sns.internal.features.domain.utils.AppLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

internal class MrtdReadViewModel(
    savedStateHandle: SavedStateHandle,
    private val logger: AppLogger,
    private val accessMode: AccessMode,
    mrtdReader: MrtdReaderBase,
    private val mrtdSender: MrtdDataSender,
    commonRepository: CommonRepository,
    dynamicRepository: DynamicRepository,
) : BaseViewModel2(commonRepository, dynamicRepository, ViewModelOptions(3)) {

    val idDocType: String by SavedStateProperty(
        savedStateHandle, "STATE_IDDOCTYPE", accessMode.idDocType, false
    )

    val idDocSetType: String by SavedStateProperty(
        savedStateHandle, "STATE_IDDOCSETTYPE", accessMode.document.type.value, false
    )

    /**
     * When skips are not limited, Int.MAX_VALUE serves as an effectively unlimited attempt count.
     */
    val attemptsToSkip: Int by SavedStateProperty(
        savedStateHandle, "STATE_ATTEMPTS_TO_SKIP",
        if (accessMode.isSkipLimited) accessMode.skipAttempts else Int.MAX_VALUE, false
    )

    val attemptsToFallback: Int by SavedStateProperty(
        savedStateHandle, "STATE_ATTEMPTS_TO_FALLBACK", accessMode.fallbackAttempts, false
    )

    /**
     * Reading errors are passed to throwError tagged with the document set type.
     */
    val nfcReadState = NfcReadState(
        viewModelScope,
        savedStateHandle,
        accessMode,
        mrtdReader,
    ) { throwError(it, idDocSetType) }

    /**
     * The first callback shows progress and sends the result with false on the IO dispatcher, as
     * the limited-skip Back path does.
     */
    val nfcReadResult = NfcReadResultHolder(
        viewModelScope,
        savedStateHandle,
        {
            showProgress(true)
            viewModelScope.launch(Dispatchers.IO) { mrtdSender.send(false) }
        },
        {},
    )

    val detailsState = MrtdStateHolder(this)

    /**
     * Read-state updates are forwarded to detailsState for as long as viewModelScope is active.
     */
    init {
        viewModelScope.launch {
            nfcReadState.readState.collect(detailsState)
        }
    }

    override fun buildViewStateFlow(state: ApplicantData): Flow<ViewState> {
        // Without strings, the error is raised and an empty flow is returned, so this screen emits
        // no view state.
        val strings = state.strings ?: run {
            logger.logError("SNSMRTDReadViewModel", "buildViewStateFlow: no strings or config")
            throwError(IllegalStateException("Empty strings"), idDocSetType)
            return emptyFlow()
        }

        val getString = strings::getString
        // Looks up the key formatted with the document type, falling back to the plain key.
        val formatString = { key: String, fallbackKey: String ->
            getString(String.format(key, idDocType)) ?: getString(fallbackKey)
        }
        return MrtdReadViewStateFlow(nfcReadState.readState, getString, formatString, this)
    }

    override fun intent(intent: ViewIntent) {
        logger.logDebug("SNSMRTDReadViewModel", "intent, $intent")
        // Only MrtdReadIntent values are handled here. Every other intent falls through to the
        // base class.
        if (intent is MrtdReadIntent) {
            when (intent) {
                MrtdReadIntent.Start -> {
                    showProgress(true)
                    // Start sends with true. The skip and close paths send with false.
                    viewModelScope.launch(Dispatchers.IO) { mrtdSender.send(true) }
                }
                MrtdReadIntent.Stop -> {
                    nfcReadState.stopReading()
                }
                MrtdReadIntent.Cancel -> {
                    // Cancel does not close the screen. It restarts listening for a chip.
                    nfcReadState.startListening()
                }
            }
            return
        }
        super.intent(intent)
    }

    override fun onFinishCalled(reason: FinishReason): Boolean {
        // Back pressed while a read is in progress goes to the base handling unchanged.
        val isAtLoading = nfcReadState.readState.value is NfcReadingState

        // Returning false keeps the screen open. Unlimited skips only flag a close request, while
        // limited skips send with false.
        if (!isAtLoading && reason == FinishReason.Back) {
            if (!accessMode.isSkipLimited) {
                nfcReadResult.isCloseRequested = true
            } else {
                showProgress(true)
                viewModelScope.launch(Dispatchers.IO) { mrtdSender.send(false) }
            }

            return false
        }
        return super.onFinishCalled(reason)
    }
}
