/*
 * A CameraFrame subtype that also exposes a failure message string.
 */
package com.ixrevan.sns.internal.features.domain.mrtd;

public interface MrtdFailure extends CameraFrame {
    String getMessage();
}
