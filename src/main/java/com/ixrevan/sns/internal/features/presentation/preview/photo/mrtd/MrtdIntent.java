/*
 * Marker type that extends ViewIntent and adds no members of its own.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import com.ixrevan.sns.core.presentation.base.ViewIntent;

public interface MrtdIntent extends ViewIntent {
}
