/*
 * Request value saying the settings dialog is shown for one IdentifiedPermission. Equality, hash
 * and text form all come from that permission, so two values for NotificationsPermission with the
 * same channelId are equal.
 */
package com.ixrevan.sns.internal.core.presentation.android;

public final class ShowingSettingsDialog implements PermissionRequest2 {

    public final IdentifiedPermission permission;

    public ShowingSettingsDialog(IdentifiedPermission identifiedPermission) {
        this.permission = identifiedPermission;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ShowingSettingsDialog)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.permission, ((ShowingSettingsDialog) obj).permission);
    }

    @Override
    public int hashCode() {
        return this.permission.hashCode();
    }

    @Override
    public String toString() {
        return "ShowingSettingsDialog(permission=" + this.permission + ")";
    }
}
