/*
 * Sends captured face frames as liveness segments and keeps state flows that count them. The
 * constructor wires segments through SegmentFrameFlow (run via flowOn on a one-at-a-time
 * dispatcher), SegmentSendFlow and MappedAnalysisFlow into a scan that counts values, held as
 * frameCounts. debugSegmentEvents feeds debugSegments through transformLatest. Both state flows
 * start eagerly in the given scope. enqueueSegment is the entry point: it checks inFlightCount and
 * a time window before starting a send coroutine, and pushes the window forward after each
 * accepted call.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import android.graphics.Bitmap;
import android.util.Size;

import com.ixrevan.sns.internal.core.common.TimeProvider;
import com.ixrevan.sns.internal.features.data.model.prooface.ProofaceConfig;
import com.ixrevan.sns.internal.features.data.network.prooface.Liveness3dFaceRepository;
import com.ixrevan.sns.internal.features.presentation.prooface.utils.Logger2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public final class SegmentSender {
    /**
     * enqueueSegment refuses a bitmap while this is above zero.
     */
    public int inFlightCount;
    public long lastSentMillis;
    public boolean isDebugEnabled;
    public final CoroutineScope scope;
    public final TimeProvider timeProvider;
    public final Liveness3dFaceRepository repository;
    public final ProofaceMessageBuilder gatherer;
    public final ProofaceConfig config;
    /**
     * The limit that MinimumFramesReachedLambda compares a count against.
     */
    public final int maxFrames;
    /**
     * Earliest wall-clock time, in milliseconds, at which enqueueSegment accepts a bitmap.
     */
    public long nextAllowedMillis;
    /** When the next face segment may go; face segments go at most one every 200 ms. */
    public long nextSegmentTime;
    /**
     * With no replay and no buffer, an emit is dropped when no collector exists and otherwise
     * suspends until each collector takes it. The eager frameCounts collection supplies a
     * collector.
     */
    public final MutableSharedFlow<LivenessSegment> segments;
    public final MutableSharedFlow<Boolean> debugSegmentEvents;
    public final StateFlow<Boolean> debugSegments;
    /**
     * Number of values that have passed the whole segment pipeline, starting from 0.
     */
    public final StateFlow<Integer> frameCounts;

    public SegmentSender(CoroutineScope coroutineScope, TimeProvider timeProvider, Liveness3dFaceRepository proofaceRepository,
            ProofaceMessageBuilder proofaceMessageBuilder, ProofaceConfig proofaceConfig, int maxFrames) {
        // Runs at most one task at a time on Default. Only the segment upstream uses it.
        CoroutineDispatcher dispatcher = Dispatchers.getDefault().limitedParallelism(1);
        this.scope = coroutineScope;
        this.timeProvider = timeProvider;
        this.repository = proofaceRepository;
        this.gatherer = proofaceMessageBuilder;
        this.config = proofaceConfig;
        this.maxFrames = maxFrames;
        // The first bitmap can be accepted 100 ms after construction.
        this.nextAllowedMillis = System.currentTimeMillis() + 100L;
        // Serves both as the scan seed and as the stateIn initial value, so frameCounts reads 0
        // before and after the seed emission.
        Integer initialCount = 0;
        this.segments = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        this.debugSegmentEvents = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        // Each debug event restarts FlowSwitchCoroutine: true (all segments sent) turns to true again after 4 s.
        Function3<FlowCollector<? super Boolean>, Boolean, Continuation<? super kotlin.Unit>, Object> debugSegmentsLambda =
                (collector, isVideoMode, continuation) -> FlowSwitchCoroutineKt.FlowSwitchCoroutine((FlowCollector<Boolean>) collector, isVideoMode, continuation);
        // A new event cancels the FlowSwitchCoroutine block still running for the previous event.
        Flow<Boolean> debugFlow = FlowKt.transformLatest(this.debugSegmentEvents, debugSegmentsLambda);
        SharingStarted.Companion started = SharingStarted.Companion;
        // debugSegments reads false until the first debug event produces a value.
        this.debugSegments = FlowKt.stateIn(debugFlow, coroutineScope, started.getEagerly(), Boolean.FALSE);
        // Segments are processed one at a time on a single-threaded dispatcher
        Flow segmentFlow = FlowKt.flowOn(new SegmentFrameFlow(this.segments, this), dispatcher);
        SegmentSendFlow sendFlow = new SegmentSendFlow(segmentFlow, this);
        // scan emits the seed and then one higher per value. For example, three values passing the
        // pipeline yield 0, 1, 2, 3.
        this.frameCounts = FlowKt.stateIn(FlowKt.scan(new MappedAnalysisFlow(sendFlow), initialCount, new IncrementIndexLambda(null)), coroutineScope, started.getEagerly(), initialCount);
    }

    public final boolean enqueueSegment(Bitmap bitmap) {
        // Only one segment may be in flight; further calls return false without changing any
        // state.
        if (this.inFlightCount > 0) {
            return false;
        }
        // timeProvider is only touched here; the time itself comes from System.currentTimeMillis.
        this.timeProvider.getClass();
        final long millis = System.currentTimeMillis();
        // For example, if constructed at 1000 ms, calls before 1100 are rejected. A call accepted
        // at 1100 blocks further calls until 9100.
        if (millis < this.nextAllowedMillis) {
            return false;
        }
        // The size comes from the bitmap's own dimensions, so a null bitmap throws here.
        Size size = new Size(bitmap.getWidth(), bitmap.getHeight());
        Logger2.log("SegmentSender: enqueueSegment");
        Function2<CoroutineScope, Continuation<? super kotlin.Unit>, Object> sendSegmentLambda =
                (scope, continuation) -> EnqueueSegmentCoroutineKt.EnqueueSegmentCoroutine(this, bitmap, size, "NOT_ALIGNED", true, continuation);
        // launch returns at once, so the send runs later in scope and enqueueSegment never waits
        // for it.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, sendSegmentLambda);
        Logger2.log("SegmentSender: debug segment enqueued");
        // Throttle debug segments to one every 8 seconds
        this.nextAllowedMillis = millis + 8000L;
        // true means a send was started, not that it finished.
        return true;
    }
}
