/*
 * Base for permissions that carry a channelId in addition to the id, platform permission name and
 * analytics payload given to Permission.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import com.ixrevan.sns.internal.core.analytics.PermissionPayload;

public abstract class IdentifiedPermission extends Permission {
    public final String channelId;

    public IdentifiedPermission(String id, String permission, PermissionPayload permissionPayload, String channelId) {
        super(id, permission, permissionPayload);
        this.channelId = channelId;
    }
}
