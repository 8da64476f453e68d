package com.ixrevan.sns.internal.features.presentation.intro

/** A step whose instructions stand before its screens; once they are read, the step runs on. */
interface IntroSceneHost {
    suspend fun runStep()
}
