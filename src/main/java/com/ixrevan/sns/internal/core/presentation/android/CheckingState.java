/*
 * Immutable snapshot of a permission check. It holds the requested permission set, whether runtime
 * permissions were already asked for, whether the set changed since the last check, and an attempt
 * counter. copy derives a new instance field by field under a bit mask, and equals and hashCode
 * use all four fields. writeToParcel flattens the state for the saved-state handle in this order:
 * the set size, each permission as a parcelable, the two flags as 0/1 ints, then the attempt.
 */
package com.ixrevan.sns.internal.core.presentation.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixrevan.sentry.android.HashUtils;

import java.util.Iterator;
import java.util.Set;

public final class CheckingState implements PermissionState {
    /**
     * Rebuilds instances from a Parcel, so it has to read fields in exactly the order
     * writeToParcel writes them.
     */
    public static final Parcelable.Creator<CheckingState> CREATOR = new CheckingStateCreator();

    public final Set<Permission> permissions;
    public final boolean askedForRuntimePermissions;
    public final boolean permissionsChanged;
    public final int attempt;

    public CheckingState(Set<Permission> permissions, boolean askedForRuntimePermissions, boolean permissionsChanged,
                         int attempt) {
        this.permissions = permissions;
        this.askedForRuntimePermissions = askedForRuntimePermissions;
        this.permissionsChanged = permissionsChanged;
        this.attempt = attempt;
    }

    // Bits set in the mask keep the current value; askedForRuntimePermissions becomes true unless bit 2 is set.
    public static CheckingState copy(CheckingState checkingState, Set set, boolean permissionsChanged, int attempt,
                                     int mask) {
        // Example: mask 2, as used by PermissionController.updateChecking, takes the set,
        // permissionsChanged and attempt from the arguments and keeps askedForRuntimePermissions.
        // Mask 13 (1+4+8) keeps the set, permissionsChanged and attempt, and turns
        // askedForRuntimePermissions true.
        if ((mask & 1) != 0) {
            set = checkingState.permissions;
        }
        // Default is true, so the flag can only come out false when bit 2 copies an existing
        // false.
        boolean askedForRuntimePermissions = true;
        if ((mask & 2) != 0) {
            askedForRuntimePermissions = checkingState.askedForRuntimePermissions;
        }
        if ((mask & 4) != 0) {
            permissionsChanged = checkingState.permissionsChanged;
        }
        if ((mask & 8) != 0) {
            attempt = checkingState.attempt;
        }
        return new CheckingState(set, askedForRuntimePermissions, permissionsChanged, attempt);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CheckingState)) {
            return false;
        }
        CheckingState checkingState = (CheckingState) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.permissions, checkingState.permissions)
                && this.askedForRuntimePermissions == checkingState.askedForRuntimePermissions
                && this.permissionsChanged == checkingState.permissionsChanged
                && this.attempt == checkingState.attempt;
    }

    @Override
    public int hashCode() {
        // Combines the same four fields that equals compares, starting from the permissions hash
        // times 31, so instances that are equal give equal hashes.
        return Integer.hashCode(this.attempt) + HashUtils.combine(this.permissionsChanged, HashUtils.combine(this.askedForRuntimePermissions, this.permissions.hashCode() * 31, 31), 31);
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder("Checking(permissions=");
        sb2.append(this.permissions);
        sb2.append(", askedForRuntimePermissions=");
        sb2.append(this.askedForRuntimePermissions);
        sb2.append(", permissionsChanged=");
        sb2.append(this.permissionsChanged);
        sb2.append(", attempt=");
        sb2.append(this.attempt);
        sb2.append(")");
        return sb2.toString();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Set<Permission> set = this.permissions;
        // The size goes first so the reader knows how many parcelables follow; an empty set writes
        // only 0 here.
        out.writeInt(set.size());
        Iterator<Permission> it = set.iterator();
        while (it.hasNext()) {
            out.writeParcelable(it.next(), flags);
        }
        // Both booleans are written as ints, 1 for true and 0 for false.
        out.writeInt(this.askedForRuntimePermissions ? 1 : 0);
        out.writeInt(this.permissionsChanged ? 1 : 0);
        out.writeInt(this.attempt);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
