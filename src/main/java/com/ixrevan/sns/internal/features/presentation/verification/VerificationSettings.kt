package com.ixrevan.sns.internal.features.presentation.verification

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * When another code may be asked for, per identifier, and which identifiers are confirmed; both
 * are kept in saved state so they outlive the screens. [settings] are the SDK's settings.
 */
internal class VerificationSettings(
    private val handle: SavedStateHandle,
    val settings: Map<String, Any?>,
) {

    private val expirations = handle.getStateFlow(KEY_EXPIRATIONS, HashMap<String, Long>())

    /** No code may be asked for [identifier] before [timeMillis] (wall clock). */
    fun saveExpiration(identifier: String, timeMillis: Long) {
        handle[KEY_EXPIRATIONS] = HashMap(expirations.value).apply { put(identifier, timeMillis) }
    }

    /** [identifier] is confirmed: its countdown ends and it is remembered as submitted. */
    fun markSubmitted(identifier: String) {
        handle[KEY_EXPIRATIONS] = HashMap(expirations.value).apply { remove(identifier) }
        handle[KEY_SUBMITTED] = ArrayList(handle.get<List<String>>(KEY_SUBMITTED).orEmpty() + identifier)
    }

    /**
     * The whole seconds left before another code may be asked for [identifier], once a second;
     * null when there is no countdown (never asked, or the time is over).
     */
    operator fun get(identifier: String): Flow<Long?> = expirations.transformLatest { all ->
        val expiry = all[identifier]
        while (expiry != null) {
            val left = expiry - System.currentTimeMillis()
            if (left <= 0) break
            emit((left + 999) / 1000)
            delay(minOf(left, (left - 1) % 1000 + 1))
        }
        emit(null)
    }

    private companion object {
        const val KEY_EXPIRATIONS = "verificationExpirations"
        const val KEY_SUBMITTED = "verificationSubmitted"
    }
}
