package com.ixrevan.sns.internal.features.presentation.main

import androidx.fragment.app.Fragment
import com.ixrevan.sns.internal.features.data.model.common.ValidationIdentifierType
import com.ixrevan.sns.internal.features.domain.navigation.model.EmailVerification
import com.ixrevan.sns.internal.features.domain.navigation.model.NavigationState
import com.ixrevan.sns.internal.features.domain.navigation.model.PhoneVerification
import com.ixrevan.sns.internal.features.domain.navigation.model.VideoIdent
import com.ixrevan.sns.internal.features.presentation.videoident.presentation.EnterPhoneFragment
import com.ixrevan.sns.internal.features.presentation.verification2.host.VerificationStepHostFragment

/** The screen that shows [state]'s step; a step whose screen isn't built shows the plain step screen. */
internal fun screenFor(state: NavigationState): Fragment = when (val type = state.step.type) {
    is EmailVerification -> VerificationStepHostFragment.newInstance(ValidationIdentifierType.EMAIL)
    is PhoneVerification -> VerificationStepHostFragment.newInstance(ValidationIdentifierType.PHONE)
    VideoIdent -> EnterPhoneFragment.newInstance()
    else -> StepFragment.newInstance(type.toString().takeUnless { '@' in it } ?: type.javaClass.simpleName)
}
