/*
 * Describes one step as a required stepType plus three optional fields: an idDocSetType string, a
 * DocumentInfo restriction and a nested IdDocSetDto. Its constructor takes a presence mask
 * alongside the values. A missing stepType bit raises a missing-field error through the
 * SdkStepDtoSerializer descriptor. Equality, hashing and toString cover all four fields, and the
 * nested IdDocSetDto is compared through its own equals.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

import com.ixrevan.sns.internal.features.data.model.common.remote.response.DocumentInfo;

import kotlinx.serialization.internal.PluginExceptionsKt;

@kotlinx.serialization.Serializable
public final class SdkStepDto {

    public static final SdkStepDtoCompanion Companion = new SdkStepDtoCompanion();

    public final String stepType;

    public final String idDocSetType;

    public final DocumentInfo restriction;

    public final IdDocSetDto idDocSet;

    public SdkStepDto(int i, String str, String str2, DocumentInfo documentInfo, IdDocSetDto idDocSetDto) {
        // Bit 1 marks stepType as present. When it is missing, PluginExceptionsKt.throwMissingFieldException is called with the full
        // mask, the required mask 1 and the serializer's descriptor. For example, mask 10
        // (idDocSetType and idDocSet only) takes this path.
        if (1 != (i & 1)) {
            PluginExceptionsKt.throwMissingFieldException(i, 1, SdkStepDtoSerializer.INSTANCE.getDescriptor());
        }
        this.stepType = str;
        // Bits 2, 4 and 8 gate idDocSetType, restriction and idDocSet, and a cleared bit stores
        // null whatever the argument is. For example, mask 9 keeps stepType and idDocSet and
        // leaves the other two null.
        if ((i & 2) == 0) {
            this.idDocSetType = null;
        } else {
            this.idDocSetType = str2;
        }
        if ((i & 4) == 0) {
            this.restriction = null;
        } else {
            this.restriction = documentInfo;
        }
        if ((i & 8) == 0) {
            this.idDocSet = null;
        } else {
            this.idDocSet = idDocSetDto;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SdkStepDto)) {
            return false;
        }
        SdkStepDto sdkStepDto = (SdkStepDto) obj;
        // Fields are compared in declaration order with the null-aware Intrinsics.areEqual, and
        // the first difference returns false.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.stepType, sdkStepDto.stepType)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.idDocSetType, sdkStepDto.idDocSetType)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.restriction, sdkStepDto.restriction)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.idDocSet, sdkStepDto.idDocSet)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // stepType is hashed directly, while each optional field counts as 0 when null. The
        // running sum is multiplied by 31 before the next field is added.
        int hashCode = this.stepType.hashCode() * 31;
        String idDocSetType = this.idDocSetType;
        int result = (hashCode + (idDocSetType == null ? 0 : idDocSetType.hashCode())) * 31;
        DocumentInfo documentInfo = this.restriction;
        int hashCode2 = (result + (documentInfo == null ? 0 : documentInfo.hashCode())) * 31;
        IdDocSetDto idDocSetDto = this.idDocSet;
        return hashCode2 + (idDocSetDto != null ? idDocSetDto.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "SdkStepDto(stepType=" + this.stepType + ", idDocSetType=" + this.idDocSetType + ", restriction=" + this.restriction + ", idDocSet=" + this.idDocSet + ')';
    }
}
