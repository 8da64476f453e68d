/*
 * Receives upload callbacks for one DocumentRecord and feeds them into a shared
 * CountryPrefillUseCase. Each event logs under the DocCapture tag and stores this document's
 * percent in the session's uploadProgress. Then, if the session has a callback, it reports the new
 * UploadState together with the session's overallProgress, which is read only after the store.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord;
import com.ixrevan.sns.internal.features.data.utils.FileHelper;
import com.ixrevan.sns.internal.features.domain.documents.UploadProgress;
import com.ixrevan.sns.internal.features.domain.documents.UploadState;
import com.ixrevan.sns.internal.log.SnsLog;

public final class DocumentUploadListener implements FileHelper {
    public final DocumentRecord document;
    public final CountryPrefillUseCase session;

    public DocumentUploadListener(DocumentRecord documentRecord, CountryPrefillUseCase countryPrefillUseCase) {
        this.document = documentRecord;
        this.session = countryPrefillUseCase;
    }

    /**
     * Builds a log prefix of the form "<idDocType>, side=<side>".
     */
    public final String describeDocument() {
        DocumentRecord documentRecord = this.document;
        return documentRecord.idDocType + ", side=" + documentRecord.side;
    }

    @Override
    public final void onUploadFinished() {
        String message = describeDocument() + ", upload finished";
        SnsLog.instance.logger.d("DocCapture", message, null);
        // Finishing records 100, whatever progress was last reported.
        this.session.uploadProgress.put(this.document, 100);
        UploadCallback uploadCallback = this.session.callback;
        // With no callback set, the event is only logged and recorded.
        if (uploadCallback != null) {
            uploadCallback.onStateChanged(this.document, UploadState.getFINISHED(), this.session.overallProgress());
        }
    }

    @Override
    public final void onUploadProgress(int progress) {
        String message = describeDocument() + ", uploaded progress=" + progress;
        SnsLog.instance.logger.d("DocCapture", message, null);
        this.session.uploadProgress.put(this.document, Integer.valueOf(progress));
        UploadCallback uploadCallback = this.session.callback;
        if (uploadCallback != null) {
            DocumentRecord documentRecord = this.document;
            // A report of exactly 100 becomes FINISHED, so the callback sees the same state as
            // from onUploadFinished; any other value is wrapped in UploadProgress.
            UploadState state = progress == 100 ? UploadState.getFINISHED() : new UploadProgress(progress);
            CountryPrefillUseCase countryPrefillUseCase = this.session;
            uploadCallback.onStateChanged(documentRecord, state, countryPrefillUseCase.overallProgress());
        }
    }
}
