package com.ixrevan.sns.internal.features.domain

import com.ixrevan.sns.internal.core.domain.DependencyContainer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The exit survey's options: the option keys of the client settings' "exitSurvey" while it is
 * enabled (an empty list when it has none), null while it is off or the settings are not loaded.
 */
internal class DocumentProcessor(container: DependencyContainer) {

    private val settingsRepository = container.settingsRepository.value

    private val options = MutableStateFlow(optionsOf(settingsRepository.settings))

    val optionsFlow: StateFlow<List<String>?> get() = options

    /** Loads the client settings anew; the survey's options as they stand then. */
    suspend fun resolve(): List<String>? = optionsOf(settingsRepository.loadSettings()).also { options.value = it }

    private fun optionsOf(settings: Map<String, Any>): List<String>? {
        val survey = settings["exitSurvey"] as? JsonObject ?: return null
        if ((survey["enabled"] as? JsonPrimitive)?.booleanOrNull != true) return null
        return (survey["options"] as? JsonArray).orEmpty().mapNotNull { (it as? JsonPrimitive)?.contentOrNull }
    }
}
