/*
 * Holds the suspended state of DocumentRepository.loadSession: a refresh flag, three maps, the
 * applicant, the config and a tag, none of them set in this class. On resume it calls loadSession
 * again. Any value that is not the suspension marker goes through ResultBox.box before being
 * returned.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.ApiResponse;
import com.ixrevan.sns.internal.features.data.model.common.Applicant;

import java.util.Map;


import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SessionContinuation extends ContinuationImpl {
    public boolean refresh;
    public Map firstMap;
    public int label;
    public Object result;
    public Applicant applicant;
    public Map secondMap;
    public ApiResponse config;
    public Map thirdMap;
    public String tag;
    public final DocumentRepository this$0;

    public SessionContinuation(DocumentRepository documentRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = documentRepository;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object p0) {
        this.result = p0;
        this.label |= Integer.MIN_VALUE;
        // refresh is passed as false here whatever the refresh field holds. A flag saved before
        // the suspension survives only in this frame.
        Object objLoadSession = this.this$0.loadSession(false, this);
        if (objLoadSession == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return objLoadSession;
        }
        return com.ixrevan.sns.internal.features.data.utils.ResultBox.box(objLoadSession);
    }
}
