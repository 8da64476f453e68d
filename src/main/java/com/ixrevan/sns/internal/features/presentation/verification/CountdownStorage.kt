package com.ixrevan.sns.internal.features.presentation.verification

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Deadlines of retry countdowns by key, kept in the screen's saved state so a countdown goes on
 * after the screen is re-created.
 */
internal class CountdownStorage(private val handle: SavedStateHandle) {

    /** The countdown under [key] ends at [deadlineMillis] (wall clock). */
    fun save(key: String, deadlineMillis: Long) {
        handle[key] = deadlineMillis
    }

    /** The whole seconds left under [key], each second, then null once it has run out (or none was set). */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun observe(key: String): Flow<Long?> = handle.getStateFlow<Long?>(key, null).transformLatest { deadline ->
        while (true) {
            val left = deadline?.let { (it - System.currentTimeMillis() + 999) / 1000 }?.takeIf { it > 0 }
            emit(left)
            if (left == null) break
            delay(1000)
        }
    }
}
