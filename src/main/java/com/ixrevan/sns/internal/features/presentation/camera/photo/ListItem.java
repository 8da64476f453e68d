/*
 * Marker interface with no members, implemented by list entries such as Divider.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo;

public interface ListItem {
}
