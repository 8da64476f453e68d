/*
 * Runs the NFC chip-reading step for an identity document and turns the reader's state into view
 * states built with localized strings. Settings such as the document types and attempt counts come
 * from SavedStateProperty, with defaults taken from accessMode. User intents start, stop or skip
 * reading, and back presses either ask to confirm the exit or send a result. Every result goes out
 * through readResult on Dispatchers.IO after showProgress(true): skip sends true, and closing
 * sends false.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.ixrevan.sns.core.presentation.base.ApplicantData
import com.ixrevan.sns.core.presentation.base.BaseViewModel2
import com.ixrevan.sns.core.presentation.base.ViewIntent
import com.ixrevan.sns.core.presentation.base.ViewModelOptions
import com.ixrevan.sns.core.presentation.base.BaseViewState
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
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

internal class MrtdReadViewModel(
    savedStateHandle: SavedStateHandle,
    private val logger: AppLogger,
    val accessMode: AccessMode,
    mrtdReader: MrtdReaderBase,
    val mrtdSender: MrtdDataSender,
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
     * Unless skipping is limited, the default is Int.MAX_VALUE, so skipAttempts is ignored; for
     * example, isSkipLimited false gives 2147483647 whatever skipAttempts holds.
     */
    val attemptsToSkip: Int by SavedStateProperty(
        savedStateHandle, "STATE_ATTEMPTS_TO_SKIP",
        if (accessMode.isSkipLimited) accessMode.skipAttempts else Int.MAX_VALUE, false
    )

    val attemptsToFallback: Int by SavedStateProperty(
        savedStateHandle, "STATE_ATTEMPTS_TO_FALLBACK", accessMode.fallbackAttempts, false
    )

    /**
     * Reader errors are passed on to throwError together with the document set type, so the
     * reported failure is tied to this document.
     */
    val nfcReadState = NfcReadState(
        viewModelScope,
        savedStateHandle,
        accessMode,
        mrtdReader,
    ) { throwError(it as Throwable, idDocSetType) }

    /**
     * The first callback sends a false result, the same one the limited-skip back press sends, and
     * the second callback does nothing.
     */
    val nfcReadResult = ExitConfirmationViewModel(
        viewModelScope,
        savedStateHandle,
        {
            showProgress(true)
            viewModelScope.launch(Dispatchers.IO) { readResult(false) }
        },
        {},
    )

    val detailsState = MrtdStateHolder(this)

    /**
     * The read state is kept flowing for as long as viewModelScope is active; a read that is done
     * ends the step.
     */
    init {
        viewModelScope.launch {
            // A collect with no action only keeps the state flow running; the screen's view states
            // come from buildViewStateFlow.
            nfcReadState.state.collect()
        }
        // This runs in its own coroutine because the collect above stays suspended for as long as
        // the flow runs, so code placed after it would not be reached.
        viewModelScope.launch { finishAfterNfc() }
    }

    override fun buildViewStateFlow(state: ApplicantData): Flow<BaseViewState?> {
        // With no strings, the error is logged and reported, and an empty flow is returned, so no
        // view state is emitted.
        val strings = state.strings ?: run {
            logger.logError("SNSMRTDReadViewModel", "buildViewStateFlow: no strings or config")
            throwError(IllegalStateException("Empty strings"), idDocSetType)
            return emptyFlow()
        }

        val getString = { key: String -> strings.getString(key) }
        // Looks up the key formatted with the document type, falling back to the plain key.
        val formatString = { key: String, fallbackKey: String? ->
            getString(String.format(key, idDocType)) ?: fallbackKey?.let(getString)
        }
        @Suppress("UNCHECKED_CAST")
        return TransformingFlow(nfcReadState.state, getString, formatString, this) as Flow<BaseViewState?>
    }

    override fun intent(intent: ViewIntent) {
        logger.logDebug("SNSMRTDReadViewModel", "intent, $intent")
        // Only MrtdIntent values are handled here. Every other intent falls through to the
        // base class.
        if (intent is MrtdIntent) {
            when (intent) {
                SkipIntent -> {
                    showProgress(true)
                    // Skip sends with true, so the step goes on. The close path sends with false.
                    viewModelScope.launch(Dispatchers.IO) { readResult(true) }
                }
                CancelIntent -> {
                    // This stops the current read without closing the screen or sending a result.
                    nfcReadState.stopReading()
                }
                StartIntent -> {
                    // Start (and retry) does not close the screen. It listens for a chip again.
                    nfcReadState.startListening()
                }
            }
            return
        }
        super.intent(intent)
    }

    override fun onFinishCalled(reason: FinishReason): Boolean {
        // While a read is in progress, a back press skips the handling below and goes straight to
        // the base class.
        val isAtLoading = nfcReadState.state.value is NfcReadingState

        // Returning false keeps the screen open. Unlimited skips only ask to confirm the close,
        // while limited skips send with false.
        if (!isAtLoading && (reason == FinishReason.Back || reason == FinishReason.BackPress)) {
            if (!accessMode.isSkipLimited) {
                nfcReadResult.isShowingState.set(true)
            } else {
                showProgress(true)
                viewModelScope.launch(Dispatchers.IO) { readResult(false) }
            }

            // Both branches keep the screen open: one waits for the user to confirm, and the other
            // waits for the result to be sent.
            return false
        }
        return super.onFinishCalled(reason)
    }
}
