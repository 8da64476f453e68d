/*
 * Holds a phone string, which may be null, and whether it is locked, with equality, hashing and
 * toString over both fields.
 */
package com.ixrevan.sns.internal.features.domain;

import kotlin.jvm.internal.Intrinsics;

public final class PhoneNumber {
    public final String phone;
    public final boolean isLocked;

    public PhoneNumber(String phone, boolean isLocked) {
        this.phone = phone;
        this.isLocked = isLocked;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PhoneNumber)) {
            return false;
        }
        PhoneNumber phoneNumber = (PhoneNumber) other;
        return Intrinsics.areEqual(this.phone, phoneNumber.phone) && this.isLocked == phoneNumber.isLocked;
    }

    public int hashCode() {
        String phone = this.phone;
        // A null phone hashes as 0. For example, PhoneNumber(null, false) hashes to
        // Boolean.hashCode(false), which is 1237.
        return ((phone == null ? 0 : phone.hashCode()) * 31) + Boolean.hashCode(this.isLocked);
    }

    public String toString() {
        return "PhoneNumber(phone=" + ((Object) this.phone) + ", isLocked=" + this.isLocked + ')';
    }
}
