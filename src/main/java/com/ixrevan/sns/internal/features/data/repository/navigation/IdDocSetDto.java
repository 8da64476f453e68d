/*
 * Holds three optional strings that IdDocSetDtoSerializer reads and writes, with a presence mask
 * passed into the constructor. Each field takes its argument only when its bit in the mask is set,
 * and is null otherwise. equals, hashCode and toString cover all three fields in declaration
 * order.
 */
package com.ixrevan.sns.internal.features.data.repository.navigation;

@kotlinx.serialization.Serializable
public final class IdDocSetDto {

    public static final IdDocSetDtoCompanion Companion = new IdDocSetDtoCompanion();

    public final String videoRequired;

    public final String questionnaireDefId;

    public final String captureMode;

    /**
     * Bits 1, 2 and 4 of i gate videoRequired, questionnaireDefId and captureMode in that order,
     * and a cleared bit drops the matching argument. For example, mask 5 keeps str and str3 but
     * sets questionnaireDefId to null even if str2 is non-null.
     */
    public IdDocSetDto(int i, String str, String str2, String str3) {
        if ((i & 1) == 0) {
            this.videoRequired = null;
        } else {
            this.videoRequired = str;
        }
        if ((i & 2) == 0) {
            this.questionnaireDefId = null;
        } else {
            this.questionnaireDefId = str2;
        }
        if ((i & 4) == 0) {
            this.captureMode = null;
        } else {
            this.captureMode = str3;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdDocSetDto)) {
            return false;
        }
        IdDocSetDto idDocSetDto = (IdDocSetDto) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.videoRequired, idDocSetDto.videoRequired)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.questionnaireDefId, idDocSetDto.questionnaireDefId)) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.captureMode, idDocSetDto.captureMode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String videoRequired = this.videoRequired;
        // A null field counts as 0 in the 31-based fold. For example, with only captureMode set to
        // "x" the running value is 0, then 0, then 120.
        int hashCode = (videoRequired == null ? 0 : videoRequired.hashCode()) * 31;
        String questionnaireDefId = this.questionnaireDefId;
        int result = (hashCode + (questionnaireDefId == null ? 0 : questionnaireDefId.hashCode())) * 31;
        String captureMode = this.captureMode;
        return result + (captureMode != null ? captureMode.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "IdDocSetDto(videoRequired=" + this.videoRequired + ", questionnaireDefId=" + this.questionnaireDefId + ", captureMode=" + this.captureMode + ')';
    }
}
