/*
 * Maps each camera state to a title for the downstream collector. An Intro uses its "title" entry,
 * a BriefDetails uses its title, and anything else or a non-string entry gives null. Every emit
 * forwards exactly one TitleState, including ones with a null title.
 */
package com.ixrevan.sns.internal.features.presentation.camera.photo.selfie

import com.ixrevan.sns.internal.core.presentation.helper.camera.BriefDetails
import com.ixrevan.sns.internal.core.presentation.helper.camera.CameraState
import com.ixrevan.sns.internal.core.presentation.helper.camera.Intro
import com.ixrevan.sns.internal.features.presentation.camera.TitleState

import kotlinx.coroutines.flow.FlowCollector

internal class SelfieTitleCollector(
    private val downstream: FlowCollector<TitleState>
) : FlowCollector<CameraState?> {

    override suspend fun emit(value: CameraState?) {
        val text = when (value) {
            is Intro -> value.instuctionsData["title"] as? String
            is BriefDetails -> value.title
            else -> null
        }
        downstream.emit(TitleState(text))
    }
}
