/*
 * Coroutine body that deletes each file in a list and logs every path with its delete result under
 * the DocCapture tag. create rebuilds the job around the same list and view model, and invoke runs
 * it to completion without suspending.
 */
package com.ixrevan.sns.internal.features.presentation.utils;

import com.ixrevan.sns.internal.features.domain.utils.AppLogger;
import com.ixrevan.sns.internal.log.SnsLog;

import java.io.File;
import java.util.ArrayList;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class DeleteFilesJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ArrayList<File> $files;
    public final DocCaptureViewModel this$0;

    public DeleteFilesJob(ArrayList<File> list, DocCaptureViewModel docCaptureViewModel, Continuation continuation) {
        super(2, continuation);
        this.$files = list;
        this.this$0 = docCaptureViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Files are deleted in list order. A failed delete is only logged as success=false and the
        // loop moves on to the next file. An empty list deletes and logs nothing.
        for (File next : this.$files) {
            AppLogger logger = this.this$0.resultsMapper;
            SnsLog.INSTANCE.logger.d("DocCapture", "deleting " + next.getAbsolutePath() + " success=" + next.delete(), (Throwable) null);
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new DeleteFilesJob(this.$files, this.this$0, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DeleteFilesJob) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
