package com.ixrevan.sns.internal.features.data.model.common

import com.ixrevan.sns.internal.features.data.model.common.remote.response.ApplicantStatus

/**
 * The applicant as the SDK keeps it: id, level, review status and the status of each document
 * set.
 */
data class Applicant(
    val id: String,
    val levelName: String?,
    val reviewStatus: String?,
    val documents: Map<String, String>,
) {
    data class Level(val name: String?)

    data class LevelInfo(val level: Level)

    fun levelInfo(): LevelInfo = LevelInfo(Level(levelName))

    companion object {
        fun from(status: ApplicantStatus) = Applicant(
            id = status.id,
            levelName = status.levelName,
            reviewStatus = status.reviewStatus,
            documents = status.documents.orEmpty(),
        )
    }
}
