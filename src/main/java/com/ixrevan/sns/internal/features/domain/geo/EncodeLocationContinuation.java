/*
 * Resumes EncodeLocationUseCase.encode by recording the resumed value, setting label's sign bit
 * and returning encode's result as is.
 */
package com.ixrevan.sns.internal.features.domain.geo;

public final class EncodeLocationContinuation extends v9.d_2 {

    public Object result;
    public int label;
    public final EncodeLocationUseCase useCase;

    public EncodeLocationContinuation(EncodeLocationUseCase encodeLocationUseCase, v9.d_2 c) {
        super(c);
        this.useCase = encodeLocationUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // encode gets a null first argument, and this object supplies the resumed state.
        return this.useCase.encode(null, this);
    }
}
