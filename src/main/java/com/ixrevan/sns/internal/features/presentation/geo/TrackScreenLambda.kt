/*
 * On each invocation, creates a fresh analytics event from the view model and tracks the screen
 * with the document type value and the current group permission status.
 */
package com.ixrevan.sns.internal.features.presentation.geo

import com.ixrevan.sns.internal.core.analytics.Screen

internal class TrackScreenLambda(
    private val viewModel: ProofOfAddressGeoViewModel,
) : suspend (Screen) -> Unit {

    override suspend fun invoke(screen: Screen) {
        val analytics = viewModel.createAnalyticsEvent()
        val idDocSetType = viewModel.document.type.value
        analytics.trackScreen(screen, idDocSetType, viewModel.permissionsController.groupPermissionStatus())
    }
}
