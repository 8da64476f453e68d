package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.internal.core.presentation.android.GalleryLauncher;

/**
 * Bound reference to BaseDocumentFragment.openGallery. Nothing happens when the fragment has no
 * galleryLauncher.
 */
public final class OpenGalleryAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public OpenGalleryAction(BaseDocumentFragment fragment) {
        super(0, fragment, BaseDocumentFragment.class, "openGallery", "openGallery()V", 0);
    }

    @Override
    public final Object invoke() {
        BaseDocumentFragment receiver = (BaseDocumentFragment) this.receiver;
        GalleryLauncher galleryLauncher = receiver.galleryLauncher;
        // The current time in milliseconds, as text, is the argument passed to launch.
        if (galleryLauncher != null && !galleryLauncher.launch(String.valueOf(System.currentTimeMillis()))) {
            ((BaseDocumentsViewModel) receiver.getViewModel$idensic_mobile_sdk_aar_defaultRelease()).getClass();
        }
        return kotlin.Unit.INSTANCE;
    }
}
