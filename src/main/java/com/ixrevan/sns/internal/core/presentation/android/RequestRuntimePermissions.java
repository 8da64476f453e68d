/*
 * Request value naming the platform runtime permission strings to ask for. It compares, hashes and
 * prints by that set alone, so two requests for the same strings are equal regardless of instance.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import java.util.Set;

public final class RequestRuntimePermissions implements PermissionRequest2 {

    public final Set<String> permissions;

    public RequestRuntimePermissions(Set<String> permissions) {
        this.permissions = permissions;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RequestRuntimePermissions)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.permissions, ((RequestRuntimePermissions) other).permissions);
    }

    @Override
    public int hashCode() {
        return this.permissions.hashCode();
    }

    @Override
    public String toString() {
        return "RequestRuntimePermissions(permissions=" + this.permissions + ")";
    }
}
