/*
 * Runs one NFC document read as a suspend function and turns its result into owner state and an
 * analytics event. Progress from the reader is written into the owner's progress state as it
 * arrives. Success sends a completed NfcScan event and sets the step to SUCCESS. Failure sends a
 * failed event carrying the error text and sets the failed and rejected flags. It then either
 * passes an SNSException cause to owner.onResult and returns to IDLE, or sets ERROR.
 */
package com.ixrevan.sns.internal.core.presentation.nfc

import android.nfc.tech.IsoDep
import com.ixrevan.sns.core.data.model.SNSException
import com.ixrevan.sns.internal.core.analytics.AnalyticsEventBuilder
import com.ixrevan.sns.internal.core.analytics.PrimaryAction
import com.ixrevan.sns.internal.core.analytics.PrimaryActionState
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdFailure
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdReadFailure
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdRejection
import com.ixrevan.sns.internal.features.domain.mrtd.MrtdSuccess
import kotlinx.coroutines.CoroutineScope

internal class NfcReadResultCollector(
    private val owner: NfcReadState,
    private val isoDep: IsoDep,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val result = owner.mrtdReader.read(isoDep) { progress -> owner.progressState.set(progress) }
        val sessionId = owner.sessionId

        when (result) {
            MrtdSuccess -> {
                val event = AnalyticsEventBuilder()
                    .withAction(PrimaryAction.NfcScan)
                event.segments.add(PrimaryActionState.Completed)
                // listOfNotNull drops the session pair when sessionId is null, so the key is left
                // out instead of being sent as null.
                event.params = listOfNotNull(
                    "numberOfAttempts" to owner.getAttempt(),
                    "reader" to owner.documentType,
                    sessionId?.let { "sessionId" to it },
                ).toMap()
                event.send(false)
                owner.stepState.set(ReadingStep.SUCCESS)
            }

            is MrtdFailure -> {
                val errorText = result.message
                val event = AnalyticsEventBuilder()
                    .withAction(PrimaryAction.NfcScan)
                event.segments.add(PrimaryActionState.Failed)
                event.params = listOfNotNull(
                    "attempt" to owner.getAttempt(),
                    "error" to errorText,
                    "reader" to owner.documentType,
                    sessionId?.let { "sessionId" to it },
                ).toMap()
                event.send(false)
                owner.failedState.set(true)
                // The rejected flag is true only for an MrtdRejection; every other failure clears
                // it.
                owner.rejectedState.set(result is MrtdRejection)
                // An exception is found only when the result is an MrtdReadFailure whose cause is
                // an SNSException; any other failure takes the ERROR branch.
                val exception = (result as? MrtdReadFailure)?.cause as? SNSException
                if (exception != null) {
                    owner.onResult(exception)
                    owner.stepState.set(ReadingStep.IDLE)
                } else {
                    owner.stepState.set(ReadingStep.ERROR)
                }
            }
        }
    }
}
