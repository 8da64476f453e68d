/*
 * Result status that pairs a ProgressStatus with an AnswerType. Equality, hash and text form cover
 * both fields, and the text labels it InProgress rather than with the class name.
 */
package com.ixrevan.sns.internal.features.presentation.prooface.session;

import com.ixrevan.sns.internal.features.data.model.common.AnswerType;

import kotlin.jvm.internal.Intrinsics;

public final class SidenessResolver implements ResultStatus {
    public final AnswerType answer;

    public final ProgressStatus status;

    public SidenessResolver(ProgressStatus progressStatus, AnswerType answerType) {
        this.status = progressStatus;
        this.answer = answerType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SidenessResolver)) {
            return false;
        }
        SidenessResolver sidenessResolver = (SidenessResolver) obj;
        if (!Intrinsics.areEqual(this.status, sidenessResolver.status)) {
            return false;
        }
        // answer is compared by identity with ==, while status is compared with
        // Intrinsics.areEqual.
        return this.answer == sidenessResolver.answer;
    }

    public final int hashCode() {
        // Both fields must be non-null here. The hash is answer's hash plus 31 times status's
        // hash.
        return this.answer.hashCode() + (this.status.hashCode() * 31);
    }

    public final String toString() {
        ProgressStatus progressStatus = this.status;
        AnswerType answerType = this.answer;
        StringBuilder sb = new StringBuilder("InProgress(status=");
        sb.append(progressStatus);
        sb.append(", answer=");
        sb.append(answerType);
        sb.append(')');
        return sb.toString();
    }
}
