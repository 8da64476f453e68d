/*
 * Holds the suspended state of ProfileFetchUseCase.fetchProfile. Each resume stores the delivered
 * value, sets the top bit of label and calls fetchProfile again with a null argument and this
 * frame.
 */
package com.ixrevan.sns.internal.features.domain;

import kotlin.Result;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class VerifyContinuationZ extends ContinuationImpl {
    public int label;
    public Object result;
    public final ProfileFetchUseCase this$0;

    public VerifyContinuationZ(ProfileFetchUseCase profileFetchUseCase, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = profileFetchUseCase;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        Object objFetchProfile = this.this$0.fetchProfile(null, this);
        // A suspension marker is returned as is so the coroutine stays pending. Any finished value
        // is passed through ResultBox.box before it goes back to the caller.
        if (objFetchProfile == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objFetchProfile;
        }
        return com.ixrevan.sns.internal.features.data.utils.ResultBox.box(objFetchProfile);
    }
}
