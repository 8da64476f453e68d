package com.ixrevan.sns.internal.features.presentation.preview.photo.util;

import kotlin.coroutines.Continuation;

import v9.d_2;

// Continuation of a suspended PhotoFlowCollector.emit call.
public final class FlowCollectContinuation extends d_2 {
		public Object result;
		public int label;

		public FlowCollectContinuation(PhotoFlowCollector collector, Continuation continuation) {
			super(continuation);
			this.collector = collector;
		}

		@Override
		public final Object invokeSuspend(Object obj) {
			this.result = obj;
			// Marks the continuation as resumed before re-entering emit
			this.label |= Integer.MIN_VALUE;
			// emit is re-entered with this continuation; the value argument is null, so only this
			// object carries the resumed state.
			return this.collector.emit(null, this);
		}

		public final PhotoFlowCollector collector;
}
