package com.ixrevan.sns.internal.features.presentation.main

import androidx.fragment.app.Fragment
import com.ixrevan.sns.internal.features.domain.navigation.model.ApplicantData
import com.ixrevan.sns.internal.features.domain.navigation.model.Identity
import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationState
import com.ixrevan.sns.internal.features.presentation.camera.photo.CameraFragment
import com.ixrevan.sns.internal.features.presentation.preview.applicantdata.ApplicantDataFragment
import com.ixrevan.sns.internal.features.presentation.preview.photo.mrtd.mrtdScreenFor

/** The screen that shows [state]'s step; a step whose screen isn't built shows the plain step screen. */
internal fun screenFor(state: NavigationState): Fragment = when (val type = state.step.type) {
    is ApplicantData -> ApplicantDataFragment.newInstance(type.idDocSetType)
    is Identity -> mrtdScreenFor(type.idDocSetType) ?: CameraFragment.newInstance(type.idDocSetType)
    else -> StepFragment.newInstance(type.toString().takeUnless { '@' in it } ?: type.javaClass.simpleName)
}
