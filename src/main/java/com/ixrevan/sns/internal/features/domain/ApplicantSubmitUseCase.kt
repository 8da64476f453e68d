/*
 * Loads a questionnaire by id through the applicant data source's api and bundles it with the
 * applicant's id and questionnaires. Failures are returned unchanged, without reportFailure.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.core.domain.DependencyContainer
import com.ixrevan.sns.internal.features.data.model.common.QuestionnaireSubmitModel
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantDataSourceImpl

internal class ApplicantSubmitUseCase(container: DependencyContainer) {

    private val applicantRepository = container.applicantDataLoader.value
    private val dynamicRepository = container.dynamicRepository.value

    suspend fun submitApplicant(questionnaireId: String): Result<QuestionnaireInfo> {
        return try {
            // The applicant is requested with cached = false before the questionnaire is loaded.
            val applicant = dynamicRepository.getApplicant(cached = false)
            val applicantId = applicant.id()
            // If the data source is not an ApplicantDataSourceImpl, the cast throws and the catch
            // turns it into a failure Result.
            val response = (applicantRepository.dataSource as ApplicantDataSourceImpl).api.load(questionnaireId)
            Result.success(
                QuestionnaireInfo(
                    id = questionnaireId,
                    questionnaireResponse = response,
                    questionnaire = QuestionnaireSubmitModel(
                        applicantId,
                        applicant.questionnaires(),
                    )
                )
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
