/*
 * Holds the suspended state of IdentityPhotoViewModel.openDocumentSelection. Besides label and
 * result, it has fields for a country key and a document type, which this class never writes
 * itself.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.identity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation of {@link IdentityPhotoViewModel#openDocumentSelection}.
 */
public final class IdentityContinuationWithArgs extends ContinuationImpl {

    public String countryKey;
    public String documentType;
    public int label;
    public Object result;
    public final IdentityPhotoViewModel viewModel;

    public IdentityContinuationWithArgs(IdentityPhotoViewModel identityPhotoViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = identityPhotoViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the continuation as resumed so the state machine reuses it.
        this.label |= Integer.MIN_VALUE;
        // Both string arguments are null on every resume, so any values needed after a suspension
        // must come from the fields.
        return this.viewModel.openDocumentSelection(null, null, this);
    }
}
