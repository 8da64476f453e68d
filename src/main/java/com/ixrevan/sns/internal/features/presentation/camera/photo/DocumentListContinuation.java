/*
 * Holds the state of a suspended CameraViewModel.loadDocuments call on the Kotlin ContinuationImpl
 * base. The constructor keeps only the view model; every other public field starts null, and label
 * starts at 0, until other code fills them.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

import com.ixrevan.sns.internal.features.data.model.common.IdentityType;
import com.ixrevan.sns.internal.features.data.repository.extensions.ApplicantExtensions;

import java.util.Collection;
import java.util.Iterator;

public final class DocumentListContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public IdentityType selected;
    public Object result;
    public Collection collection;
    public String countryCode;
    public Collection items;
    public Iterator iterator;
    public IdentityType item;
    public ApplicantExtensions repository;

    public DocumentOptionIdentifier documentType;
    public int label;
    public final CameraViewModel owner;

    public DocumentListContinuation(CameraViewModel cameraViewModel, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.owner = cameraViewModel;
    }

    @Override
    final public Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = this.label | Integer.MIN_VALUE;
        // The result of loadDocuments is returned directly with no wrapping, and both leading
        // arguments are passed as null.
        return this.owner.loadDocuments(null, null, this);
    }
}
