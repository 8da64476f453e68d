package com.ixrevan.sns.internal.features.data.model.common

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

/**
 * Body of a questionnaire submit: the filled questionnaires as the form built them.
 */
@Serializable
data class ApplicantModel(
    val questionnaires: List<JsonObject> = emptyList(),
)
