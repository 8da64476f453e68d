/*
 * Function with no arguments, bound to a BaseDocumentFragment; calling it sends the OpenCamera
 * intent to the fragment's view model, which turns it into showCamera(false).
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.core.presentation.base.BaseFragment;

public final class OpenCameraAction extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function0 {
    public OpenCameraAction(BaseDocumentFragment fragment) {
        super(0, fragment, BaseDocumentFragment.class, "openCamera", "openCamera()V", 0);
    }

    @Override
    public final Object invoke() {
        // The cast assumes the fragment's view model is a BaseDocumentsViewModel.
        BaseFragment receiver = (BaseDocumentFragment) this.receiver;
        ((BaseDocumentsViewModel) receiver.getViewModel()).intent(OpenCamera.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }
}
