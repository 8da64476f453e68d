/*
 * Suspend block that, for one file and rotation, logs the change, passes the new rotation to the
 * preview controller and then applies it through the view model. It never suspends, so each run
 * does all three steps in a single pass. create copies the captured view model, file and rotation
 * into a new instance bound to the given continuation.
 */
package com.ixrevan.sns.internal.features.presentation.common;

import com.ixrevan.sns.internal.features.domain.utils.AppLogger;

import java.io.File;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ImageRotationChangedHandler extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseDocumentsViewModel this$0;
    public final File $file;
    public final int $rotation;

    public ImageRotationChangedHandler(BaseDocumentsViewModel baseDocumentsViewModel, File file, int i10, Continuation continuation) {
        super(2, continuation);
        this.this$0 = baseDocumentsViewModel;
        this.$file = file;
        this.$rotation = i10;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ImageRotationChangedHandler(this.this$0, this.$file, this.$rotation, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each call builds a new instance through create, so runs never share state.
        return ((ImageRotationChangedHandler) create(obj, (Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failure passed in on resume is rethrown before any work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        // For example, file photo.jpg with rotation 90 logs "imageRotationChanged, photo.jpg, 90"
        // under the SNSImageDocumentsAwareViewModel tag.
        AppLogger.log(this.this$0.logger, "SNSImageDocumentsAwareViewModel", "imageRotationChanged, " + this.$file + ", " + this.$rotation);
        // The preview controller is told first and takes rotation then file; applyRotation follows
        // with the same arguments.
        this.this$0.getPreviewController().onPhotoRotationChanged(this.$rotation, this.$file);
        this.this$0.applyRotation(this.$rotation, this.$file);
        return kotlin.Unit.INSTANCE;
    }
}
