package com.ixrevan.sns.internal.core.presentation.android;

import android.os.Parcelable;

import com.ixrevan.sns.internal.core.analytics.PermissionPayload;

/**
 * A permission a screen needs: its id, the Android permission asked for at runtime (null where
 * none can be asked for) and the analytics group it reports under.
 */
public abstract class Permission implements Parcelable {
    public final String id;
    public final String permission;
    public final PermissionPayload permissionPayload;

    public Permission(String id, String permission, PermissionPayload permissionPayload) {
        this.id = id;
        this.permission = permission;
        this.permissionPayload = permissionPayload;
    }

    public final String getName() {
        return this.id;
    }

    public final String getRuntimeName() {
        return this.permission;
    }

    public final PermissionPayload getGroup() {
        return this.permissionPayload;
    }
}
