/*
 * Immutable pair of ErrorDetails and an optional idDocSetType, with value equality over both
 * fields in that order.
 */
package com.ixrevan.sns.internal.core.presentation.screen.base;

import com.ixrevan.sns.internal.features.data.model.common.ErrorDetails;

import kotlin.jvm.internal.Intrinsics;

public final class ErrorSpec {
    public final ErrorDetails error;
    public final String idDocSetType;

    public ErrorSpec(ErrorDetails errorModel, String idDocSetType) {
        this.error = errorModel;
        this.idDocSetType = idDocSetType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ErrorSpec)) {
            return false;
        }
        ErrorSpec errorSpec = (ErrorSpec) obj;
        // Both fields go through the null-tolerant areEqual, so two instances with null
        // idDocSetType are equal when their errors match.
        return Intrinsics.areEqual(this.error, errorSpec.error) && Intrinsics.areEqual(this.idDocSetType, errorSpec.idDocSetType);
    }

    @Override
    public final int hashCode() {
        // error must be non-null to hash; a null idDocSetType adds 0, so the hash is then just
        // error.hashCode()*31.
        int hash = this.error.hashCode() * 31;
        String idDocSetType = this.idDocSetType;
        return hash + (idDocSetType == null ? 0 : idDocSetType.hashCode());
    }

    @Override
    public final String toString() {
        ErrorDetails errorModel = this.error;
        String idDocSetType = this.idDocSetType;
        return "ErrorSpec(error=" + errorModel + ", idDocSetType=" + idDocSetType + ")";
    }
}
