/*
 * Function object bound to a fragment that launches the fragment's photo picker, passing the
 * current time in milliseconds as the launch argument.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.internal.core.presentation.android.PhotoPicker;

/**
 * Bound reference to BaseDocumentFragment.openGallery. Nothing happens when the fragment has no
 * photoPicker.
 */
public final class OpenGalleryAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public OpenGalleryAction(BaseDocumentFragment fragment) {
        super(0, fragment, BaseDocumentFragment.class, "openGallery", "openGallery()V", 0);
    }

    @Override
    public final Object invoke() {
        BaseDocumentFragment receiver = (BaseDocumentFragment) this.receiver;
        PhotoPicker photoPicker = receiver.getPhotoPicker();
        // String.valueOf gives the plain decimal form of the millisecond count, so 42 ms becomes
        // "42".
        if (photoPicker != null && !photoPicker.launch(String.valueOf(System.currentTimeMillis()))) {
            ((BaseDocumentsViewModel) receiver.getViewModel()).getClass();
        }
        return kotlin.Unit.INSTANCE;
    }
}
