/*
 * Holds, by value, the animation resource id shown in the MRTD tips sheet and the id document type
 * used to pick the localized tip text.
 */
package com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd;

import kotlin.jvm.internal.Intrinsics;

public final class MrtdConfig {
    public final int instructionRes;

    public final String idDocType;

    public MrtdConfig(int instructionRes, String idDocType) {
        this.instructionRes = instructionRes;
        this.idDocType = idDocType;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MrtdConfig)) {
            return false;
        }
        MrtdConfig mrtdConfig = (MrtdConfig) obj;
        if (this.instructionRes != mrtdConfig.instructionRes) {
            return false;
        }
        // areEqual treats two null idDocType values as equal.
        if (!Intrinsics.areEqual(this.idDocType, mrtdConfig.idDocType)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Adds idDocType's hash to 31 times instructionRes, so instructionRes 2 adds 62. A null
        // idDocType makes this throw NullPointerException.
        return this.idDocType.hashCode() + Integer.hashCode(this.instructionRes) * 31;
    }

    @Override
    public final String toString() {
        return "Config(instructionRes=" + this.instructionRes + ", idDocType=" + this.idDocType + ")";
    }
}
