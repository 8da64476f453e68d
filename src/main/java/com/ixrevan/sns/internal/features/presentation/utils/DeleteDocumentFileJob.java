/*
 * Coroutine body that deletes the file of a single document record and logs its path and outcome
 * under the DocCapture tag. create copies the captured record and view model into a fresh
 * instance. invoke builds one and runs its body straight through, because the body never returns
 * the suspension marker.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.features.data.model.common.DocumentRecord;
import com.ixrevan.sns.internal.log.SnsLog;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeleteDocumentFileJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DocumentRecord $document;
    public final DocCaptureViewModel this$0;

    public DeleteDocumentFileJob(DocumentRecord documentRecord, DocCaptureViewModel docCaptureViewModel, Continuation continuation) {
        super(2, continuation);
        this.$document = documentRecord;
        this.this$0 = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Boolean bool;
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failure carried by the incoming value is rethrown here, before any file is touched.
        ResultKt.throwOnFailure(obj);
        File file = this.$document.file;
        // Without a file there is nothing to delete, so the logged outcome is null rather than
        // true or false. For example, a record with no file logs "deleting null success=null".
        if (file != null) {
            bool = Boxing.boxBoolean(file.delete());
        } else {
            bool = null;
        }
        File file2 = this.$document.file;
        SnsLog.INSTANCE.logger.d("DocCapture", "deleting " + (file2 != null ? file2.getAbsolutePath() : null) + " success=" + bool, (Throwable) null);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteDocumentFileJob(this.$document, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteDocumentFileJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
