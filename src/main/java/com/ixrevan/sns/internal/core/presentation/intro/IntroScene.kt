package com.ixrevan.sns.internal.core.presentation.intro

/** The moments of a step that a host's own instruction views are asked for, by [sceneName]. */
enum class IntroScene(val sceneName: String) {
    MRTD_PREPARING("preparing"),
    MRTD_SCANNING("scanning"),
    MRTD_SCANNED("scanned"),
    MRTD_FAILED("failed"),
}
