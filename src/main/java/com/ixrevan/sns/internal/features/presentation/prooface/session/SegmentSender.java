package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.Bitmap;
import android.util.Size;

import com.ixrevan.sns.internal.core.common.TimeProvider;
import com.ixrevan.sns.internal.features.data.model.prooface.ProofaceConfig;
import com.ixrevan.sns.internal.features.data.network.prooface.ProofaceRepository;
import com.ixrevan.sns.internal.features.presentation.prooface.utils.ProofaceLog;

public final class SegmentSender {
    public int inFlightCount;
    public long lastSentMillis;
    public boolean isDebugEnabled;
    public final R9.P_2 scope;
    public final TimeProvider timeProvider;
    public final ProofaceRepository repository;
    public final ProofaceMessageBuilder gatherer;
    public final ProofaceConfig config;
    public final int maxFrames;
    public long nextAllowedMillis;
    public final U9.A_2 segments;
    public final U9.A_2 debugSegmentEvents;
    public final U9.P_2 debugSegments;
    public final U9.P_2 frameCounts;

    public SegmentSender(R9.P_2 coroutineScope, TimeProvider timeProvider, ProofaceRepository proofaceRepository,
            ProofaceMessageBuilder proofaceMessageBuilder, ProofaceConfig proofaceConfig, int maxFrames) {
        R9.L dispatcher = R9.g0_2.a().y1(1);
        this.scope = coroutineScope;
        this.timeProvider = timeProvider;
        this.repository = proofaceRepository;
        this.gatherer = proofaceMessageBuilder;
        this.config = proofaceConfig;
        this.maxFrames = maxFrames;
        // The first segment is refused until 100 ms after construction. This start time uses the
        // system clock directly.
        this.nextAllowedMillis = System.currentTimeMillis() + 100L;
        Integer initialCount = 0;
        this.segments = U9.H_2.b(0, 0, null, 7, null);
        this.debugSegmentEvents = U9.H_2.b(0, 0, null, 7, null);
        U9.g_2 debugFlow = U9.i_2.Z(this.debugSegmentEvents, new DebugSegmentsLambda(null));
        U9.L.a_2 started = U9.L.a;
        // debugSegments reads FALSE until the first debug event.
        this.debugSegments = U9.i_2.V(debugFlow, coroutineScope, started.c(), Boolean.FALSE);
        // Segments are processed one at a time on a single-threaded dispatcher
        U9.g_2 segmentFlow = U9.i_2.F(new SegmentFrameFlow(this.segments, this), dispatcher);
        SegmentSendFlow sendFlow = new SegmentSendFlow(segmentFlow, this);
        // frameCounts starts at 0.
        this.frameCounts = U9.i_2.V(U9.i_2.S(new MappedAnalysisFlow(sendFlow), initialCount, new IncrementIndexLambda(null)), coroutineScope, started.c(), initialCount);
    }

    public final boolean enqueueSegment(Bitmap bitmap) {
        // Rejected while anything is in flight. This method never changes inFlightCount itself.
        if (this.inFlightCount > 0) {
            return false;
        }
        this.timeProvider.getClass();
        // Throttling uses the system clock; timeProvider only gets a null check.
        final long millis = System.currentTimeMillis();
        if (millis < this.nextAllowedMillis) {
            return false;
        }
        Size size = new Size(bitmap.getWidth(), bitmap.getHeight());
        ProofaceLog.log("SegmentSender: enqueueSegment");
        // The send is launched and not awaited, so true means enqueued, not sent.
        R9.i_2.d(this.scope, null, null, new SendSegmentLambda(this, bitmap, size, "NOT_ALIGNED", true, null), 3, null);
        ProofaceLog.log("SegmentSender: debug segment enqueued");
        // Throttle debug segments to one every 8 seconds
        this.nextAllowedMillis = millis + 8000L;
        return true;
    }
}
