/*
 * Holds what ApplicantRepository2.uploadDocument carries across a suspension: the applicant id,
 * the file and its name, a FileHelper, a metadata map, the DocumentType and the IdentitySide, plus
 * the resumed value and label. invokeSuspend stores the resumed value, flags label and re-enters
 * uploadDocument with seven null arguments and itself.
 */
package com.ixrevan.sns.internal.features.data.repository.applicant;

import com.ixrevan.sns.internal.features.data.model.common.DocumentType;
import com.ixrevan.sns.internal.features.data.model.common.IdentitySide;
import com.ixrevan.sns.internal.features.data.utils.FileHelper;

import java.io.File;
import java.util.Map;

// Keeps the state of ApplicantRepository2.uploadDocument between suspensions.
public final class UploadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public String applicantId;
    public File file;
    public String fileName;
    public FileHelper helper;
    public Map metadata;
    public DocumentType requestModel;
    public Object result;
    public int label;
    public IdentitySide side;
    public final ApplicantRepository2 repository;

    public UploadContinuation(ApplicantRepository2 applicantRepository2, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.repository = applicantRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= Integer.MIN_VALUE;
        return this.repository.uploadDocument(null, null, null, null, null, null, null, this);
    }
}
