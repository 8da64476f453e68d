package com.ixrevan.sns.internal.core.presentation.intro

/** Which intro a screen shows: the step (its document set), the scene, the screen it shows on and its title. */
data class IntroStepInfo(val step: String, val scene: String, val source: String, val title: String?)
