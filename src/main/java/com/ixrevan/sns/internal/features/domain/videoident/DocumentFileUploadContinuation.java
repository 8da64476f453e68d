/*
 * Holds the state of a suspended CountryResult.upload call and re-enters that method when resumed.
 * invokeSuspend stores the value it is given, marks label, and calls upload with five null
 * arguments and this object as the last one. The constructor sets only owner, so the other public
 * fields stay null until other code writes them.
 */
package com.ixrevan.sns.internal.features.domain.videoident;

import com.ixrevan.sns.internal.features.data.model.common.DocumentType;
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;

import java.io.File;

import n9.r_2;

public final class DocumentFileUploadContinuation extends v9.d_2 {
    public Object result;

    public int label;
    public DocumentType documentType;
    public String fileName;
    public String token;
    public File file;
    public IdentitySide side;
    public final CountryResult owner;

    public DocumentFileUploadContinuation(CountryResult countryResult, v9.d_2 continuation) {
        super(continuation);
        this.owner = countryResult;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        Object uploaded = this.owner.upload(null, null, null, null, null, this);
        return uploaded == u9.c_2.f() ? uploaded : r_2.a(uploaded);
    }
}
