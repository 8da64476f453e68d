/*
 * Notification permission for one channel, with id "Notifications_" plus the channel id. It names
 * POST_NOTIFICATIONS as its runtime permission only on API 33 or newer. Equality, hashing, text
 * form and parceling all rest on channelId alone, so two instances for the same channel collapse
 * to one entry in a set.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sns.internal.core.analytics.PermissionPayload;

public final class NotificationsPermission extends IdentifiedPermission {

    public static final Parcelable.Creator<NotificationsPermission> CREATOR = new DocumentSettingsHolder();

    public final String channelId;

    public NotificationsPermission(String channelId) {
        // Below API 33 the platform name is null, so StateObserver collects no runtime permission
        // for it and moves on without launching a request.
        super("Notifications_" + channelId, Build.VERSION.SDK_INT >= 33 ? "android.permission.POST_NOTIFICATIONS" : null, PermissionPayload.NOTIFICATIONS, channelId);
        this.channelId = channelId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationsPermission)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.channelId, ((NotificationsPermission) other).channelId);
    }

    @Override
    public int hashCode() {
        return this.channelId.hashCode();
    }

    @Override
    public String toString() {
        return "Notifications(channelId=" + this.channelId + ")";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.channelId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
