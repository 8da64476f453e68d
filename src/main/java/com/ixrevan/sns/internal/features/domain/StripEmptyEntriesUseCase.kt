/*
 * Removes fields with empty values from an applicant model and saves the result through the
 * repository given.
 */
package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.features.data.model.common.ApplicantModel
import com.ixrevan.sns.internal.features.data.repository.applicant.ApplicantRepository

internal class StripEmptyEntriesUseCase {

    suspend fun stripEmptyEntries(repository: ApplicantRepository, model: ApplicantModel): Result<Unit> {
        return try {
            // Example: fields {a: [x], b: []} keep only a, and the copy gets a new mutable map.
            val strippedFields = model.fields.filter { entry -> entry.value.values.isNotEmpty() }
            repository.updateApplicant(model.copy(fields = strippedFields.toMutableMap()))
            Result.success(Unit)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
