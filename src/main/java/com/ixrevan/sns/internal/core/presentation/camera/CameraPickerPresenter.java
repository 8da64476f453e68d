/*
 * Listens for camera picker results on behalf of a document picker screen and forwards one
 * DocumentRecord to onResult. onViewCreated registers the listener on the activity's
 * FragmentManager under the camera picker request key, and onFragmentResult unpacks the bundle.
 */
package com.ixrevan.sns.internal.core.presentation.camera;

import android.os.Bundle;

import com.ixrevan.sns.core.presentation.base.BundleResultChecker;
import com.ixrevan.sns.internal.core.common.BundleUtils;
import com.ixrevan.sns.internal.core.presentation.common.DocumentPickerWithPreview;
import com.ixrevan.sns.internal.core.presentation.common.ScreenLifecycleNode;
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord;
import com.ixrevan.sns.internal.features.data.model.common.DocumentResults;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CameraPickerPresenter extends ScreenLifecycleNode {

    public final Function1<? super DocumentRecord, Unit> onResult;

    /**
     * Returned as the log prefix.
     */
    public final String tag;

    public CameraPickerPresenter(DocumentPickerWithPreview documentPickerWithPreview, Function1<? super DocumentRecord, Unit> function1) {
        super(documentPickerWithPreview.fragment, documentPickerWithPreview);
        this.onResult = function1;
        this.tag = "CameraPicker";
    }

    /** Delivers the first document of a successful camera picker result, or the single result otherwise. */
    public static final void onFragmentResult(CameraPickerPresenter cameraPickerPresenter, String str, Bundle bundle) {
        // A bundle that isResultOk rejects is ignored, so onResult is not called for it.
        if (BundleResultChecker.isResultOk(bundle)) {
            DocumentRecord documentRecord = (DocumentRecord) BundleUtils.getParcelable(bundle, "DOCUMENT_RESULT", DocumentRecord.class, null);
            DocumentResults documentResults = (DocumentResults) BundleUtils.getParcelable(bundle, "DOCUMENT_RESULTS", DocumentResults.class, null);
            // A non-empty DOCUMENT_RESULTS list wins and its first entry replaces DOCUMENT_RESULT;
            // a missing or empty list keeps the single record, and with neither present nothing is
            // delivered.
            if (documentResults != null) {
                List documents = documentResults.documents;
                if (documents != null) {
                    DocumentRecord firstRecord = (DocumentRecord) kotlin.collections.CollectionsKt.firstOrNull(documents);
                    if (firstRecord != null) {
                        documentRecord = firstRecord;
                    }
                }
            }
            if (documentRecord != null) {
                cameraPickerPresenter.onResult.invoke(documentRecord);
            }
        }
    }

    @Override
    public final String getLogPrefix() {
        return this.tag;
    }

    @Override
    public final void onViewCreated() {
        // Tying the listener to the view lifecycle owner removes it when the view is destroyed;
        // each later onViewCreated registers it again for the same key.
        this.screen.requireActivity().getSupportFragmentManager()
                .setFragmentResultListener("REQUEST_CAMERA_PICKER", this.screen.getViewLifecycleOwner(), (requestKey, result) -> onFragmentResult(this, requestKey, result));
    }
}
