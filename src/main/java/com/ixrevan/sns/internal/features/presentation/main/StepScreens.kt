package com.ixrevan.sns.internal.features.presentation.main

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.ixrevan.sns.internal.features.domain.navigation.model.ApplicantData
import com.ixrevan.sns.internal.features.domain.navigation.model.Identity
import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationState
import com.ixrevan.sns.internal.features.domain.navigation.model.ReusableKyc2fa
import com.ixrevan.sns.internal.features.presentation.camera.photo.CameraFragment
import com.ixrevan.sns.internal.features.presentation.preview.applicantdata.ApplicantDataFragment
import com.ixrevan.sns.internal.features.presentation.restrictions.RestrictionsFragment
import com.ixrevan.sns.internal.features.presentation.sumsubid.SumsubIdFragment

/** The screen that shows [state]'s step; a step whose screen isn't built shows the plain step screen. */
internal fun screenFor(state: NavigationState): Fragment = state.step.documentInfo?.let {
    // A step the server restricts shows the restriction instead.
    RestrictionsFragment().apply { arguments = bundleOf("arg_initial_state" to it) }
} ?: when (val type = state.step.type) {
    is ApplicantData -> ApplicantDataFragment.newInstance(type.idDocSetType)
    is Identity -> CameraFragment.newInstance(type.idDocSetType)
    is ReusableKyc2fa -> SumsubIdFragment()
    else -> StepFragment.newInstance(type.toString().takeUnless { '@' in it } ?: type.javaClass.simpleName)
}
