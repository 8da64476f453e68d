/*
 * Refreshes the applicant and compares its level name before and after. When the name changed to a
 * non-null value, it also refreshes the level and data keepers, then reports that the update
 * finished.
 */
package com.ixrevan.sns.internal.features.data.repository.dynamic

import com.ixrevan.sns.internal.log.SnsLog
import kotlin.coroutines.cancellation.CancellationException

internal class UpdateStatusLambda(private val repository: DynamicDataRepository) {

    suspend operator fun invoke() {
        try {
            val oldLevelName = repository.applicantKeeper.get().levelInfo().level.name
            repository.applicantKeeper.update(null)
            val newLevelName = repository.applicantKeeper.get().levelInfo().level.name

            // A change to null is not counted; for example A -> null gives false and null -> B
            // gives true.
            val levelChanged = (newLevelName != oldLevelName) && newLevelName != null
            SnsLog.common.logger.d("DataRepository", "level changed $levelChanged ${if (levelChanged) "$oldLevelName -> $newLevelName" else ""}", null)

            if (levelChanged) {
                repository.levelKeeper.update(true)

                // Force data update on level changed
                repository.dataKeeper.update(null)
            }

            // Only reached on success. Any failure skips this call; failures other than
            // cancellation are logged and not rethrown.
            repository.onUpdateFinished()
        } catch (t: Throwable) {
            // Rethrown so coroutine cancellation propagates instead of being logged like an update
            // error.
            if (t is CancellationException) throw t
            val message = "updateDocumentStatusAndApplicant: update error ${t.message}"
            SnsLog.common.logger.d("DataRepository", message, null)
            SnsLog.logger.v("DataRepository", "update exception: $t")
        }
    }
}
