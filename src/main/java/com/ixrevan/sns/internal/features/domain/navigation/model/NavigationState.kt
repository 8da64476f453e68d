package com.ixrevan.sns.internal.features.domain.navigation.model

import com.ixrevan.sns.internal.features.data.model.common.remote.response.DocumentInfo

/** Which moves the server allows from the current step. */
data class NavigationCapabilities(val canGoBack: Boolean, val canGoForward: Boolean, val canSkip: Boolean)

data class NavigationRestriction(val info: DocumentInfo?)

data class NavigationStep(val type: StepType, val restriction: NavigationRestriction)

data class NavigationParams(
    val documentsByCountries: Map<*, *>?,
    val tinCountryInfo: Map<*, *>?,
    val passiveLiveness: Boolean?,
)

data class ApplicantReview(val levelName: String?)

/**
 * The server's navigation state in domain form; version identifies it for the next move.
 */
data class NavigationState(
    val capabilities: NavigationCapabilities,
    val step: NavigationStep,
    val version: String?,
    val params: NavigationParams?,
    val review: ApplicantReview?,
)
