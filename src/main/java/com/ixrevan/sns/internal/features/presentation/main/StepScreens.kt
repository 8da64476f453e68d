package com.ixrevan.sns.internal.features.presentation.main

import androidx.fragment.app.Fragment
import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationState

/** The screen that shows [state]'s step; a step whose screen isn't built shows the plain step screen. */
internal fun screenFor(state: NavigationState): Fragment = when (val type = state.step.type) {
    else -> StepFragment.newInstance(type.toString().takeUnless { '@' in it } ?: type.javaClass.simpleName)
}
