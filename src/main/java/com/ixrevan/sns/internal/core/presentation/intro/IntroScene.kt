package com.ixrevan.sns.internal.core.presentation.intro

/** The scenes of a step that an intro can stand before, by the name the config uses. */
enum class IntroScene(val sceneName: String) {
    CONFIRMATION("confirmation"),
}
