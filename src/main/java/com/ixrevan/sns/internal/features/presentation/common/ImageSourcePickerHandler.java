/*
 * Suspend block that decides what happens when the image source picker is requested for an index.
 * If there are no picker results, it fires an ImageSourcePickerEvent for that index. Otherwise it
 * fires DocumentsUploadedEvent when any result is uploaded, and disables submitting when none is.
 * It never suspends and returns Unit on every path.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord;
import com.ixrevan.sns.internal.features.domain.utils.AppLogger;

import java.util.Iterator;
import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ImageSourcePickerHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseDocumentsViewModel this$0;
    public final int $index;

    public ImageSourcePickerHandler(BaseDocumentsViewModel baseDocumentsViewModel, int i10, Continuation continuation) {
        super(2, continuation);
        this.this$0 = baseDocumentsViewModel;
        this.$index = i10;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageSourcePickerHandler(this.this$0, this.$index, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds the new instance directly instead of through create, which gives the same fresh
        // instance on each call.
        return new ImageSourcePickerHandler(this.this$0, this.$index, (Continuation) obj2).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(obj);
        AppLogger.log(this.this$0.logger, "SNSImageDocumentsAwareViewModel", "showImageSourcePicker");
        // The results are fetched from the preview controller each time they are used, so this
        // check and the loop below read them through separate calls.
        if (this.this$0.getPreviewController().getPickerResults().isEmpty()) {
            this.this$0.fireEvent(new ImageSourcePickerEvent(this.$index));
        } else {
            // An already uploaded result raises an event; otherwise submitting is disabled.
            List<DocumentRecord> pickerResults = this.this$0.getPreviewController().getPickerResults();
            // A null or empty second read skips the loop and falls through to disabling submit.
            if (pickerResults == null || !pickerResults.isEmpty()) {
                Iterator it = pickerResults.iterator();
                while (it.hasNext()) {
                    // The first uploaded record ends the block at once and leaves submit
                    // unchanged. For example, with records [not uploaded, uploaded] the event
                    // fires on the second record.
                    if (((DocumentRecord) it.next()).isUploaded) {
                        this.this$0.fireEvent(DocumentsUploadedEvent.INSTANCE);
                        return kotlin.Unit.INSTANCE;
                    }
                }
            }
            // Reached only when no record in the list is uploaded.
            this.this$0.setSubmitEnabled(false);
        }
        return kotlin.Unit.INSTANCE;
    }
}
