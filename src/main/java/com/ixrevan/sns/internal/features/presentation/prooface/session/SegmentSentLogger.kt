/*
 * For each built fragment paired with its debug flag, it logs the pair, reports the fragment to
 * the sender's repository as sent, and then passes only the flag downstream.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.model.prooface.LivenessMessage as SegmentData
import com.ixrevan.sns.internal.features.presentation.prooface.utils.Logger2
import kotlinx.coroutines.flow.FlowCollector

class SegmentSentLogger(
    private val downstream: FlowCollector<Boolean>,
    private val context: SegmentSender,
) : FlowCollector<Pair<SegmentData, Boolean>> {

    override suspend fun emit(value: Pair<SegmentData, Boolean>) {
        value.let { (data, isDebug) ->
            Logger2.log("SegmentSender: segment sent. isDebug: $isDebug, data: $data")
            // The repository is told before the flag moves on, so downstream sees the flag only
            // after onSegmentSent returns; if that call throws, no flag is emitted.
            context.repository.onSegmentSent(data)
            downstream.emit(isDebug)
        }
    }
}
