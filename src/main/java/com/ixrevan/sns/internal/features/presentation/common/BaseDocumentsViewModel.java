/*
 * Base view model for document-capture screens. It routes view intents from the screen to camera,
 * gallery, preview, rotation and warning-sheet handling, and launches most of that work as
 * coroutines in the view-model scope. It registers itself as the listener of the
 * DocCaptureViewModel, so picks come back through onDocumentsPicked or onNothingPicked; both hide
 * progress, and a pick also fires a RequestPhotoPreview. The preview's outcome returns as
 * OnPhotoPreviewed, which hands the document back to the capture model, reopens the camera, fires
 * a completion event or launches the accepted photo's job on the IO dispatcher. Warning sheets are
 * driven by warningState: showWarningBottomSheet sets it and DismissBottomSheet clears it.
 */
package com.ixrevan.sns.internal.features.presentation.common;



import android.content.Context;
import android.net.Uri;
import android.os.Parcelable;


import com.ixrevan.sns.core.presentation.base.BaseViewModel2;
import com.ixrevan.sns.core.presentation.base.ViewEvent;
import com.ixrevan.sns.core.presentation.base.ViewIntent;
import com.ixrevan.sns.core.presentation.base.ViewModelOptions;
import com.ixrevan.sns.internal.features.data.model.common.CompositeResult;
import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord;
import com.ixrevan.sns.internal.features.data.repository.common.CommonRepository;
import com.ixrevan.sns.internal.features.data.repository.dynamic.DynamicRepository;
import com.ixrevan.sns.internal.features.domain.documents.DocumentTarget;
import com.ixrevan.sns.internal.features.domain.documents.DocumentMeta;
import com.ixrevan.sns.internal.features.domain.documents.PendingDocument;
import com.ixrevan.sns.internal.features.domain.documents.PreviewAccepted;
import com.ixrevan.sns.internal.features.domain.documents.PreviewClosed;
import com.ixrevan.sns.internal.features.domain.documents.PreviewPhoto;
import com.ixrevan.sns.internal.features.domain.documents.PreviewResult;
import com.ixrevan.sns.internal.features.domain.documents.PreviewRetake;
import com.ixrevan.sns.internal.features.domain.utils.AppLogger;
import com.ixrevan.sns.internal.features.presentation.utils.BitmapsWithProperties;
import com.ixrevan.sns.internal.features.presentation.utils.DocCaptureViewModel;
import com.ixrevan.sns.internal.features.presentation.utils.DocumentPickerListener;

import java.io.File;
import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public abstract class BaseDocumentsViewModel extends BaseViewModel2 implements DocumentPickerListener {
    public static final int NO_REQUEST_CODE = 0;

    /**
     * Capture model shared with the screen; the constructor makes this view model its listener,
     * and makeUpload and both getters go through it.
     */
    public final DocCaptureViewModel docCaptureViewModel;

    public final AppLogger logger;

    /**
     * Holds the WarningSheetState to show, or null when no sheet should be up; starts as null.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow warningState;

    /**
     * Same flow object as warningState under a second name, so a write through either field is
     * seen by collectors of both.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow warningStateFlow;

    public BaseDocumentsViewModel(CommonRepository commonRepository, DynamicRepository dynamicRepository, DocCaptureViewModel docCaptureViewModel, AppLogger appLogger) {
        super(commonRepository, dynamicRepository, new ViewModelOptions(3));
        this.docCaptureViewModel = docCaptureViewModel;
        this.logger = appLogger;
        // One flow backs both fields, so the state that showWarningBottomSheet sets and
        // DismissBottomSheet clears is the state the screen collects.
        kotlinx.coroutines.flow.MutableStateFlow flow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);
        this.warningState = flow;
        this.warningStateFlow = flow;
        // This assignment is what routes the capture model's pick callbacks to onDocumentsPicked
        // and onNothingPicked below.
        docCaptureViewModel.listener = this;
        // Starts a job in the view-model scope as soon as the view model exists; it is cancelled
        // when that scope is cancelled.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, DocumentJobs.job(new ObserveEventsLambda(this)));
    }

    /** The document capture under the names the screens' parts read it by. */
    public final DocCaptureViewModel getPreviewController() {
        return this.docCaptureViewModel;
    }

    public final DocCaptureViewModel getDocumentCapture() {
        return this.docCaptureViewModel;
    }

    /**
     * Uploads the pages ([results], of the country [docData] resolved just before); what the upload
     * came to goes to onDocumentsUploadCompleted, a failure to onError; a screen that hears each page's
     * upload (an UploadCallback) is told of it.
     */
    public final Object makeUpload(String docData, List results, Continuation continuation) {
        AppLogger.log(this.logger, "SNSImageDocumentsAwareViewModel", "makeUpload, country=" + docData + ", pages=" + results.size());
        // DocumentsUploadCompletedReference wraps this so the capture model can call
        // onDocumentsUploadCompleted; the value returned is uploadDocuments' own, which may be the
        // coroutine-suspended marker, as with any suspend call made from Java.
        return this.docCaptureViewModel.uploadDocuments(new DocumentsUploadCompletedReference(this), error -> {
            // error.getMessage() may be null, so onError must accept a null message.
            onError(error.getMessage(), error);
            return kotlin.Unit.INSTANCE;
        }, this instanceof com.ixrevan.sns.internal.features.domain.UploadCallback ? (com.ixrevan.sns.internal.features.domain.UploadCallback) this : null, continuation);
    }

    public abstract Object onDocumentsUploadCompleted(com.ixrevan.sns.internal.features.domain.documents.DocumentUploadResult result, Continuation continuation);

    public abstract Object processDocument(PendingDocument document, Continuation continuation);

    public abstract kotlin.Unit renderPickedDocuments(BitmapsWithProperties bitmapsWithProperties, List<DocumentRecord> documents);

    public abstract void applyRotation(int rotation, File file);

    public abstract void onDocumentCaptured(DocumentRecord result, DocumentTarget target, int code);

    /**
     * Called from makeUpload's failure lambda with the throwable's message and the throwable
     * itself.
     */
    public abstract void onError(String message, Throwable error);

    /**
     * Run for the PrimaryActionClicked intent.
     */
    public abstract void onPrimaryAction();

    /**
     * Only resultCode -1 shows progress and processes the result. 100 runs the cancelled pick's reload;
     * any other code is logged and otherwise ignored.
     */
    public final void onImagePicked(DocumentRecord result, CompositeResult compositeResult, int resultCode) {
        AppLogger.log(this.logger, "SNSImageDocumentsAwareViewModel", "On photo pick result: " + result);
        // -1 is Activity.RESULT_OK
        if (resultCode == -1) {
            // Progress turned on here is turned off again by showProgress(false) in
            // onDocumentsPicked or onNothingPicked.
            showProgress(true);
            // The record and composite result go to a job in the view-model scope, and the method
            // returns at once.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, DocumentJobs.pickedJob(compositeResult, this, result));
            return;
        }
        if (resultCode == 100) {
            // No progress is shown for this code, unlike the -1 branch.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, DocumentJobs.job(new ObserveStateLambda(this)));
        }
    }

    @Override
    public final void showCamera(boolean retake) {
        AppLogger.log(this.logger, "SNSImageDocumentsAwareViewModel", "showCamera, retake=" + retake);
        // The camera event is sent from a coroutine, so showCamera returns before it is delivered;
        // retake is true when it comes from a preview retake and false when it comes from the
        // OpenCamera intent.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, DocumentJobs.job(new FireEventLambda(this, retake)));
    }

    public final void showWarningBottomSheet(CharSequence title, CharSequence buttonText) {
        AppLogger.log(this.logger, "SNSImageDocumentsAwareViewModel", "showWarningBottomSheet, " + title);
        // A StateFlow emits only a value unequal to its current one, so setting an equal state
        // again without a dismiss in between does not reach collectors.
        this.warningState.setValue(new WarningSheetState(title, buttonText));
    }

    public final void onInstructionsShowed(boolean success, Parcelable parcelable) {
        AppLogger.log(this.logger, "SNSImageDocumentsAwareViewModel", "On instructions showed, success=" + success + ", payload=" + parcelable);
        ViewEvent viewEvent = parcelable instanceof ViewEvent ? (ViewEvent) parcelable : null;
        // For example, success=true with a non-event payload, or success=false with any payload,
        // does nothing beyond the log.
        if (!success || viewEvent == null) {
            return;
        }
        fireEvent(viewEvent);
    }

    @Override
    public void intent(ViewIntent viewIntent) {
        AppLogger.log(this.logger, "SNSImageDocumentsAwareViewModel", "Intent: " + viewIntent);
        if (viewIntent instanceof OpenCamera) {
            showCamera(false);
            return;
        }
        if (viewIntent instanceof ShowImageSourcePicker) {
            int viewId = ((ShowImageSourcePicker) viewIntent).viewId;
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImageSourcePickerHandler(this, viewId, null));
            return;
        }
        if (viewIntent instanceof DismissBottomSheet) {
            AppLogger.log(this.logger, "SNSImageDocumentsAwareViewModel", "dismissBottomSheet");
            // The collector skips null values, so clearing the state shows nothing new.
            this.warningState.setValue(null);
            return;
        }
        if (viewIntent instanceof ImageRotationChanged) {
            ImageRotationChanged imageRotationChanged = (ImageRotationChanged) viewIntent;
            File file = imageRotationChanged.file;
            int rotation = imageRotationChanged.rotation;
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ImageRotationChangedHandler(this, file, rotation, null));
            return;
        }
        if (viewIntent instanceof OnInstructionsShowed) {
            OnInstructionsShowed onInstructionsShowed = (OnInstructionsShowed) viewIntent;
            onInstructionsShowed(onInstructionsShowed.success, onInstructionsShowed.payload);
            return;
        }
        if (viewIntent instanceof OnImagePicked) {
            OnImagePicked onImagePicked = (OnImagePicked) viewIntent;
            onImagePicked(onImagePicked.result, onImagePicked.compositeResult, onImagePicked.resultCode);
            return;
        }
        if (viewIntent instanceof PrimaryActionClicked) {
            onPrimaryAction();
            return;
        }
        if (viewIntent instanceof OnPhotoPreviewed) {
            onPhotoPreviewed(((OnPhotoPreviewed) viewIntent).result);
        } else if (viewIntent instanceof OnGalleryImagePicked) {
            OnGalleryImagePicked onGalleryImagePicked = (OnGalleryImagePicked) viewIntent;
            Context appContext = onGalleryImagePicked.appContext;
            String mimeType = onGalleryImagePicked.mimeType;
            Uri uri = onGalleryImagePicked.uri;
            // mimeType may be null; the context, type and URI go to the gallery job unchanged.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, DocumentJobs.galleryJob(this, appContext, mimeType, uri));
        }
    }

    public final void onPhotoPreviewed(PreviewResult previewResult) {
        AppLogger.log(this.logger, "SNSImageDocumentsAwareViewModel", "onPreviewShowed, result=" + previewResult);
        // Closing the preview only hands its document back to the capture model.
        if (previewResult instanceof PreviewClosed) {
            this.docCaptureViewModel.onPreviewResult(((PreviewClosed) previewResult).document);
        } else if (previewResult instanceof PreviewRetake) {
            PreviewRetake previewRetake = (PreviewRetake) previewResult;
            this.docCaptureViewModel.onPreviewResult(previewRetake.document);
            // completed chooses between ending the flow with DocumentsCompletedEvent and reopening
            // the camera in retake mode.
            if (previewRetake.completed) {
                fireEvent(DocumentsCompletedEvent.INSTANCE);
            } else {
                showCamera(true);
            }
        } else {
            // Only the three known result kinds are handled; any other PreviewResult subtype
            // throws NoWhenBranchMatchedException.
            if (!(previewResult instanceof PreviewAccepted)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            showProgress(true);
            // Accepted photos are processed on the IO dispatcher, while the other jobs here use
            // the view-model scope's own dispatcher.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, DocumentJobs.acceptJob(this, previewResult));
        }
    }

    @Override
    public final Object onDocumentsPicked(BitmapsWithProperties bitmapsWithProperties, List list, Continuation continuation) {
        AppLogger.log(this.logger, "SNSImageDocumentsAwareViewModel", "onDocumentsPicked, " + list);
        // Hides the progress that onImagePicked turned on, before the preview is requested.
        showProgress(false);
        // Only the last record is previewed; CollectionsKt.last throws NoSuchElementException on
        // an empty list.
        DocumentRecord documentRecord = (DocumentRecord) kotlin.collections.CollectionsKt.last(list);
        File file = documentRecord.file;
        boolean isFromCamera = documentRecord.isFromCamera;
        Map propertiesByPath = bitmapsWithProperties.properties;
        File recordFile = documentRecord.file;
        // Properties are keyed by absolute path; a record with a null file looks up the key null,
        // and a missing entry leaves the rotation null.
        DocumentMeta imageProperties = (DocumentMeta) propertiesByPath.get(recordFile != null ? recordFile.getAbsolutePath() : null);
        Integer rotation = imageProperties != null ? imageProperties.getOrientation() : null;
        // For example, a last record whose path maps to properties with orientation 90 yields
        // PreviewPhoto(file, isFromCamera, 90).
        fireEvent(new RequestPhotoPreview(new PreviewPhoto(file, isFromCamera, rotation)));
        AppLogger.log(this.logger, "SNSImageDocumentsAwareViewModel", "onDocumentsPicked, no issues with images");
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final void onNothingPicked(boolean currentResultsEmpty) {
        AppLogger.log(this.logger, "SNSImageDocumentsAwareViewModel", "onNothingPicked, currentResultsEmpty=" + currentResultsEmpty);
        // currentResultsEmpty is only logged; hiding progress is the sole effect.
        showProgress(false);
    }
}
