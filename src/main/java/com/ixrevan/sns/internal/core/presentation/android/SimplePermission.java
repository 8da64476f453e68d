/*
 * Base for permissions described only by id, platform permission name and analytics payload, with
 * no channel id.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import com.ixrevan.sns.internal.core.analytics.PermissionPayload;

public abstract class SimplePermission extends Permission {
    public SimplePermission(String id, String permission, PermissionPayload permissionPayload) {
        super(id, permission, permissionPayload);
    }
}
