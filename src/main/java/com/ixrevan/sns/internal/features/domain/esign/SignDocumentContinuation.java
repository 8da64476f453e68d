package com.ixrevan.sns.internal.features.domain.esign;

public final class SignDocumentContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;
    public int label;
    public final AgreementsUseCase useCase;

    public SignDocumentContinuation(AgreementsUseCase signDocumentUseCase, kotlin.coroutines.jvm.internal.ContinuationImpl c) {
        super(c);
        this.useCase = signDocumentUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objSign = this.useCase.invoke(null, null, this);
        // The COROUTINE_SUSPENDED object must come back unwrapped, so this identity check has to stay ahead
        // of the ResultBox.box call.
        if (objSign == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objSign;
        }
        return com.ixrevan.sns.internal.features.data.utils.ResultBox.box(objSign);
    }
}
