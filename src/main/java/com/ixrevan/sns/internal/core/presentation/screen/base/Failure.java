/*
 * ScreenAction carrying ErrorDetails and the idDocSetType they belong to, compared by value over
 * both fields.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails;

import kotlin.jvm.internal.Intrinsics;

public final class Failure implements ScreenAction {
    public final ErrorDetails error;
    public final String idDocSetType;

    public Failure(ErrorDetails errorDetails, String idDocSetType) {
        this.error = errorDetails;
        this.idDocSetType = idDocSetType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failure)) {
            return false;
        }
        Failure failure = (Failure) obj;
        // Both fields are compared with the null-tolerant areEqual.
        return Intrinsics.areEqual(this.error, failure.error) && Intrinsics.areEqual(this.idDocSetType, failure.idDocSetType);
    }

    @Override
    public final int hashCode() {
        // Unlike ErrorSpec, idDocSetType is dereferenced with no null check, so hashing needs both
        // error and idDocSetType non-null; the result is error.hashCode()*31 +
        // idDocSetType.hashCode().
        return (this.error.hashCode() * 31) + this.idDocSetType.hashCode();
    }

    @Override
    public final String toString() {
        ErrorDetails errorDetails = this.error;
        String idDocSetType = this.idDocSetType;
        return "Failure(error=" + errorDetails + ", idDocSetType=" + idDocSetType + ")";
    }
}
