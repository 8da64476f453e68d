package com.ixrevan.sns.internal.features.domain.navigation.model

import com.ixrevan.sns.internal.features.data.model.common.remote.response.DocumentInfo

/** Which moves the server allows from the current step. */
data class NavigationCapabilities(val canGoBack: Boolean, val canGoForward: Boolean, val canSkip: Boolean)

data class NavigationRestriction(val info: DocumentInfo?)

data class NavigationStep(val type: StepType, val restriction: NavigationRestriction) {
    /** What a document step acts on, named in the step's events; other steps have none. */
    val action: StepAction? get() = (type as? ActionStep)?.let { StepAction(it.idDocSetType) }

    /** The restriction's details (code, retryable) that a restricted step shows. */
    val documentInfo: DocumentInfo? get() = restriction.info
}

data class StepAction(val type: String)

data class NavigationParams(
    val documentsByCountries: Map<*, *>?,
    val tinCountryInfo: Map<*, *>?,
    val passiveLiveness: Boolean?,
)

data class ApplicantReview(val name: String?)

/**
 * The server's navigation state in domain form; version identifies it for the next move.
 */
data class NavigationState(
    val capabilities: NavigationCapabilities,
    val step: NavigationStep,
    val version: String?,
    val params: NavigationParams?,
    val levelInfo: ApplicantReview?,
) {
    /** A change the step brings to the config; the server's navigation reply carries none. */
    val stepUpdate: Any? get() = null
}
