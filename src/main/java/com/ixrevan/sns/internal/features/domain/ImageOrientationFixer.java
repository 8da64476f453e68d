package com.ixrevan.sns.internal.features.domain;

import androidx.exifinterface.media.ExifInterface;

import com.ixrevan.sns.internal.log.SnsLog;

import java.io.File;

public final class ImageOrientationFixer {
    public final void applyRotation(int degrees, File file) {
        // Example: -90 % 360 is -90, which is shifted to 270. 720 gives 0, so the file is left
        // untouched.
        int rotation = degrees % 360;
        if (rotation == 0) {
            return;
        }
        SnsLog.INSTANCE.d("DocCapture", "applyRotation: " + file.getName() + " -> " + degrees, null);
        if (rotation <= 0) {
            rotation += 360;
        }
        try {
            ExifInterface exifInterface = new ExifInterface(file);
            // The new rotation adds to the stored one, within a turn. For example, 90 already
            // stored plus 270 gives 0, which maps to 1; 180 plus 270 gives 90, which maps to 6.
            int totalRotation = (exifInterface.getRotationDegrees() + rotation) % 360;
            // Maps the total rotation to the EXIF orientation constant
            exifInterface.setAttribute("Orientation", String.valueOf(totalRotation != 90 ? totalRotation != 180 ? totalRotation != 270 ? 1 : 8 : 3 : 6));
            exifInterface.saveAttributes();
        } catch (Exception e) {
            // Failures are logged and not rethrown.
            SnsLog.INSTANCE.e(com.ixrevan.sns.internal.log.SnsLogKt.tag(this), "Can't apply rotation", e);
        }
    }
}
