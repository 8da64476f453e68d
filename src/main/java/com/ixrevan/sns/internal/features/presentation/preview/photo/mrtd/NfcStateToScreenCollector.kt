/*
 * Turns each NFC event into one screen state and passes it downstream, reading text through the
 * text and formatText lambdas. Which skip, retry and fallback actions to offer comes from the view
 * model's read state, attempt limits and access mode. A null event, or any event that matches no
 * branch, becomes the intro state.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd

import com.ixrevan.sns.internal.core.presentation.nfc.NfcErrorState
import com.ixrevan.sns.internal.core.presentation.nfc.NfcEvent
import com.ixrevan.sns.internal.core.presentation.nfc.NfcListeningState
import com.ixrevan.sns.internal.core.presentation.nfc.NfcReadingState
import com.ixrevan.sns.internal.core.presentation.nfc.StateReading
import kotlinx.coroutines.flow.FlowCollector

// collector: NfcEvent -> MrtdScreenState
internal class NfcStateToScreenCollector(
    private val downstream: FlowCollector<MrtdScreenState>,
    private val text: (String) -> CharSequence?,
    private val formatText: (String, String?) -> String?,
    private val viewModel: MrtdReadViewModel
) : FlowCollector<NfcEvent?> {
    override suspend fun emit(value: NfcEvent?) {
        // Branches are tested in order, so a value matching more than one type takes the first
        // that fits.
        val state = when (value) {
            is NfcListeningState -> MrtdScreenState.ListeningState(
                title = text("sns_mrtdscan2_listening_title"),
                subtitle = formatText("sns_mrtdscan2_listening_subtitle::%s", "sns_mrtdscan2_listening_subtitle"),
                actionCancel = text("sns_alert_action_cancel")
            )
            is StateReading -> {
                // The cutoff is inclusive: progress 59 keeps the normal prompt and subtitle, while
                // 60 switches to the ending texts.
                val isEnding = value.progress >= 60
                MrtdScreenState.ReadingState(
                    title = if (isEnding) formatText("sns_mrtdscan2_reader_ending_prompt", "sns_mrtdscan2_reader_prompt") else formatText("sns_mrtdscan2_reader_prompt::%s", "sns_mrtdscan2_reader_prompt"),
                    subtitle = text(if (isEnding) "sns_mrtdscan2_reader_ending_inProgress" else "sns_mrtdscan2_reader_inProgress"),
                    actionCancel = text("sns_alert_action_cancel"),
                    progress = value.progress
                )
            }
            is NfcReadingState -> MrtdScreenState.CompleteState(
                title = text("sns_mrtdscan_reader_done")
            )
            is NfcErrorState -> {
                // Skip is offered when the last error was an access rejection, or when attempts
                // have reached attemptsToSkip; with attemptsToSkip 3, attempt 2 hides it and
                // attempt 3 shows it.
                var actionSkip: CharSequence? = null
                if (viewModel.nfcReadState.isLastErrorAccessRejected) {
                    actionSkip = text("sns_mrtdscan_action_skip")
                } else if (viewModel.nfcReadState.attempt >= viewModel.attemptsToSkip) {
                    actionSkip = text("sns_mrtdscan_action_skip")
                }
                // Retry is left out after an access rejection. A fallback is built only when
                // fallbackAccess exists and attempts since the access mode's own count reach
                // attemptsToFallback: mode attempt 1, read attempt 3 and limit 2 give 2 ≥ 2, so
                // the fallback gets the mode's access data and attempt count 3.
                MrtdScreenState.ErrorState(
                    title = text("sns_mrtdscan_reader_error"),
                    actionRetry = if (viewModel.nfcReadState.isLastErrorAccessRejected) null else text("sns_mrtdscan_action_retry"),
                    actionSkip = actionSkip,
                    fallbackDocument = viewModel.accessMode.fallbackAccess.let { document ->
                        if (document == null || viewModel.nfcReadState.attempt - viewModel.accessMode.attempt < viewModel.attemptsToFallback) null
                        else document.withAttempts(viewModel.accessMode.accessData(null, 0), viewModel.nfcReadState.attempt)
                    }
                )
            }
            else -> {
                // Uses the same skip rule as the error branch, so returning to the intro after
                // failed attempts still shows skip.
                var actionSkip: CharSequence? = null
                if (viewModel.nfcReadState.isLastErrorAccessRejected) {
                    actionSkip = text("sns_mrtdscan_action_skip")
                } else if (viewModel.nfcReadState.attempt >= viewModel.attemptsToSkip) {
                    actionSkip = text("sns_mrtdscan_action_skip")
                }
                // The body keeps only the text before the first "{animation}" marker, or the whole
                // text if the marker is absent.
                MrtdScreenState.IntroState(
                    title = formatText("sns_mrtdscan2_title::%s", "sns_mrtdscan2_title"),
                    bodyMarkdown = formatText("sns_mrtdscan2_body::%s", "sns_mrtdscan2_body")?.substringBefore("{animation}"),
                    actionMore = text("sns_mrtdscan2_action_more"),
                    actionStart = text("sns_mrtdscan_action_start"),
                    actionSkip = actionSkip
                )
            }
        }
        // Exactly one state is emitted for each incoming event, nulls included.
        downstream.emit(state)
    }
}
