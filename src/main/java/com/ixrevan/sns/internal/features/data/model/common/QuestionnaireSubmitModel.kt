package com.ixrevan.sns.internal.features.data.model.common

import kotlinx.serialization.json.JsonObject

/** What a questionnaire is submitted with: the applicant's id and its filled questionnaires. */
data class QuestionnaireSubmitModel(
    val applicantId: String,
    val questionnaires: List<JsonObject>,
)
