/*
 * Holds the state of a suspended DocumentStreamUploader.upload call and re-enters upload with five
 * null arguments and itself when resumed. The constructor sets only owner, so stream, fileName,
 * token, documentType and side start null and label starts at 0.
 */
package com.ixrevan.sns.internal.features.domain.videoident;

import com.ixrevan.sns.internal.features.data.model.common.DocumentType;
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;

import java.io.InputStream;

import n9.r_2;

public final class DocumentStreamUploadContinuation extends v9.d_2 {
    public Object result;

    public int label;
    public InputStream stream;
    public String fileName;
    public String token;
    public DocumentType documentType;
    public IdentitySide side;
    public final DocumentStreamUploader owner;

    public DocumentStreamUploadContinuation(DocumentStreamUploader documentStreamUploader, v9.d_2 continuation) {
        super(continuation);
        this.owner = documentStreamUploader;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets the sign bit and keeps the low bits: a label of 2 becomes
        // -2147483646.
        this.label = this.label | Integer.MIN_VALUE;
        Object uploaded = this.owner.upload(null, null, null, null, null, this);
        return uploaded == u9.c_2.f() ? uploaded : r_2.a(uploaded);
    }
}
