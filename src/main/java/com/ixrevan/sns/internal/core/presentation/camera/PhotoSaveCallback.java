/*
 * Receives the outcome of a CameraX image capture written to file: a failure is only logged, while
 * a success logs the path and hands the file to the owning controller's photoCaptureListener.
 */
package com.ixrevan.sns.internal.core.presentation.camera;

import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;

import com.ixrevan.sns.internal.log.SnsLog;

import java.io.File;

public final class PhotoSaveCallback implements ImageCapture.OnImageSavedCallback {

    public final File file;

    public final CameraController owner;

    public PhotoSaveCallback(File file, CameraController cameraController) {
        this.file = file;
        this.owner = cameraController;
    }

    @Override
    public final void onError(ImageCaptureException imageCaptureException) {
        // No listener hears of the failure; the log keeps the capture error code, exception type
        // and message.
        String message = "Photo capture failed: code=" + imageCaptureException.getImageCaptureError() + ", "
                + imageCaptureException.getClass().getSimpleName() + ": " + imageCaptureException.getMessage();
        SnsLog.Default.INSTANCE.log("CameraX", message, imageCaptureException);
    }

    @Override
    public final void onImageSaved(ImageCapture.OutputFileResults outputFileResults) {
        SnsLog.Default.INSTANCE.log("CameraX", "onImageSaved: " + this.file, null);
        // The listener is read when the save completes, so the one set at that moment is notified;
        // with none set the file is only logged.
        PhotoCaptureListener photoCaptureListener = this.owner.photoCaptureListener;
        if (photoCaptureListener != null) {
            photoCaptureListener.onPhotoSaved(this.file);
        }
    }
}
