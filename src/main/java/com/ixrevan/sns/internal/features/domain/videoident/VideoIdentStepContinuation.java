/*
 * Resume state for VideoIdentStep.execute: invokeSuspend saves the incoming value, sets the sign
 * bit of label and runs execute with this object, returning the result unchanged when it is
 * identical to u9.c_2.f() and through r_2.a otherwise.
 */
package com.ixrevan.sns.internal.features.domain.videoident;

import n9.r_2;

public final class VideoIdentStepContinuation extends v9.d_2 {
    public Object result;

    public int label;
    public final VideoIdentStep owner;

    public VideoIdentStepContinuation(VideoIdentStep videoIdentStep, v9.d_2 continuation) {
        super(continuation);
        this.owner = videoIdentStep;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        Object executed = this.owner.execute(this);
        return executed == u9.c_2.f() ? executed : r_2.a(executed);
    }
}
