/*
 * Groups a questionnaire id with its response and submit model as one value. It is compared and
 * hashed over all three fields in declaration order. hashCode calls each field's hashCode
 * directly, so it needs all three fields non-null. equals, by contrast, accepts nulls through
 * Intrinsics.areEqual. Two instances are equal only when the id, response and submit model all
 * match.
 */
package com.ixrevan.sns.internal.features.domain;

import com.ixrevan.sns.internal.features.data.model.common.QuestionnaireSubmitModel;
import com.ixrevan.sns.internal.features.data.model.common.remote.response.QuestionnaireResponse;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionnaireInfo {
    public final String questionnaireId;
    public final QuestionnaireResponse questionnaireResponse;
    public final QuestionnaireSubmitModel questionnaireSubmitModel;

    public QuestionnaireInfo(String questionnaireId, QuestionnaireResponse questionnaireResponse, QuestionnaireSubmitModel questionnaireSubmitModel) {
        this.questionnaireId = questionnaireId;
        this.questionnaireResponse = questionnaireResponse;
        this.questionnaireSubmitModel = questionnaireSubmitModel;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QuestionnaireInfo)) {
            return false;
        }
        QuestionnaireInfo questionnaireInfo = (QuestionnaireInfo) other;
        return Intrinsics.areEqual(this.questionnaireId, questionnaireInfo.questionnaireId) && Intrinsics.areEqual(this.questionnaireResponse, questionnaireInfo.questionnaireResponse) && Intrinsics.areEqual(this.questionnaireSubmitModel, questionnaireInfo.questionnaireSubmitModel);
    }

    public int hashCode() {
        // Computed as ((questionnaireId * 31) + questionnaireResponse) * 31 +
        // questionnaireSubmitModel, matching the field order that equals checks.
        return (((this.questionnaireId.hashCode() * 31) + this.questionnaireResponse.hashCode()) * 31) + this.questionnaireSubmitModel.hashCode();
    }

    public String toString() {
        // The fields are printed in constructor order, with the class name as the label.
        return "QuestionnaireInfo(questionnaireId=" + this.questionnaireId + ", questionnaireResponse=" + this.questionnaireResponse + ", questionnaireSubmitModel=" + this.questionnaireSubmitModel + ')';
    }
}
