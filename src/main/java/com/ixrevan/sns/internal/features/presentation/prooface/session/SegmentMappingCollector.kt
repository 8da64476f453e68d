/*
 * Turns each LivenessSegment into a fragment built by the sender's gatherer, in portrait
 * orientation, from the segment's bitmap, track size and face status. It then emits that fragment
 * paired with the segment's own isDebug flag.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session

import com.ixrevan.sns.internal.features.data.model.prooface.FrameOrientation
import com.ixrevan.sns.internal.features.data.model.prooface.LivenessMessage as SegmentData
import kotlinx.coroutines.flow.FlowCollector

class SegmentMappingCollector(
    private val downstream: FlowCollector<Pair<SegmentData, Boolean>>,
    private val context: SegmentSender,
) : FlowCollector<LivenessSegment> {

    override suspend fun emit(value: LivenessSegment) {
        // The config goes with the first segment only; this builder's fragments carry no config,
        // so only the flag marks that segment.
        context.run {
            // isDebugEnabled lives on the SegmentSender, so this branch is taken once per sender,
            // not once per collector. A null payload leaves the flag false, so the check repeats
            // for the next segment.
            if (!isDebugEnabled && config.payload != null) {
                isDebugEnabled = true
                context.config
            } else {
                null
            }
        }.let { debugParams ->
            context.gatherer.buildFragment(
                bitmap = value.bitmap,
                imageSize = value.trackSize,
                livenessFragmentId = value.faceStatus,
                orientationDegrees = FrameOrientation.Portrait,
            )
        }.let { videoSegment ->
            downstream.emit(Pair(videoSegment, value.isDebug))
        }
    }
}
